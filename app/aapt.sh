#!/bin/bash
# Links src/main/res with every AAR's resources against Android's framework-res.apk: writes R for the
# app, each AAR package and the chat kit, and the resource apk that Robolectric reads.
set -e
ROOT="$1"; OUT="$2"
AARX="$ROOT/aars/target/aarx"
res=(); pk=()
for d in "$AARX"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}:cn.brimetec.chat.kit")
mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$extra"
