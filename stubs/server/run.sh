#!/bin/sh
# Starts the stand-in server (backend /service/, IM relay /im/, object store /store/) on the given port.
cd "$(dirname "$0")" || exit 1
MAIN=target/classes/com/quavero/im/standin/StandInServer.class
if [ ! -f "$MAIN" ] || [ -n "$(find src -newer "$MAIN" -type f)" ]; then
    mvn -B -q -o compile || mvn -B -q compile || exit 1
fi
exec java -cp target/classes com.quavero.im.standin.StandInServer "${1:-8080}"
