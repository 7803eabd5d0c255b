#!/bin/bash
# Runs the app in Robolectric from its launcher against the stand-in server that the host starts
# (see README). Usage: ./start.sh [mobile]  - with a mobile, that number signs in first.
set -e
cd "$(dirname "$0")"
mvn -q -B -pl app -am test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dlogin="${1:-}" >/dev/null || true
grep -E '^(stand-in server|screen|texts|saved):' app/target/surefire-reports/com.quavero.im.ecomm.AppStart-output.txt
