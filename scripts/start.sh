#!/usr/bin/env bash
# Starts the app as Android would (launcher activity, App as the Application) under Robolectric,
# with the stand-in server (stubs/server) on a free port of this machine. Commands come from
# standard input, one a line (see README). Optional argument: an activity to start instead of
# the launcher (short name under com.melrera.miaoliao.activity, or a full class name).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp -DskipTests test-compile >&2 </dev/null
mvn -B -q -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/host-cp.txt >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/host-cp.txt)" \
  com.melrera.miaoliao.host.AppHost "$@"
