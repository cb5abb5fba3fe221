#!/usr/bin/env bash
# Starts the app in its host: the stand-in club server from stubs/ on this machine, then the
# launcher under Robolectric pointed at it (setting club.server.url); saves target/start.png.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
PORT=${PORT:-8099}
python3 stubs/club_server.py --port "$PORT" --data stubs/data > target/club-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.1; done
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dclub.server.url=http://127.0.0.1:$PORT/services/endpoint.php
echo "Club server log:"; cat target/club-server.log
