#!/bin/bash
# Unzips each copied AAR to aarx/<name>/ and its classes into classes/; android-all goes in without META-INF.
set -e
T="$1"
mkdir -p "$T/aarx" "$T/classes"
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar)
  [ -d "$T/aarx/$n" ] && continue
  unzip -q -o "$a" -d "$T/aarx/$n"
  [ -f "$T/aarx/$n/classes.jar" ] && unzip -q -o "$T/aarx/$n/classes.jar" -d "$T/classes" -x 'META-INF/*'
  # aapt 1 reads neither <id name="x"/> in values files, nor a format on a framework attr, nor
  # an @id that a later file defines
  if [ -d "$T/aarx/$n/res" ]; then
    grep -rl '<id name=' "$T/aarx/$n/res" --include='*.xml' | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    grep -rl 'format="[^"]*" name="android:' "$T/aarx/$n/res" --include='*.xml' | xargs -r sed -i 's|<attr format="[^"]*" name="android:|<attr name="android:|g'
    find "$T/aarx/$n/res" -path '*/layout*' -name '*.xml' | xargs -r sed -i 's|"@id/|"@+id/|g'
  fi
done
if [ ! -f "$T/classes/android/app/Activity.class" ]; then
  unzip -q -o "$T/android-all.jar" -d "$T/classes" -x 'META-INF/*'
fi
