#!/bin/sh
# Starts the stand-in server (backend /service/, IM relay /im/, object store /store/) on the given port.
cd "$(dirname "$0")" || exit 1
MAIN=target/classes/com/quavero/im/standin/StandInServer.class
if [ ! -f "$MAIN" ] || [ ! -f target/classpath ] || [ -n "$(find src -newer "$MAIN" -type f)" ]; then
    GOALS="compile org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath -Dmdep.outputFile=target/classpath"
    mvn -B -q -o $GOALS || mvn -B -q $GOALS || exit 1
fi
exec java -cp "target/classes:$(cat target/classpath)" com.quavero.im.standin.StandInServer "${1:-8080}"
