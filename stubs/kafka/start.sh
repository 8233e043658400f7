#!/usr/bin/env bash
# Starts the local Kafka broker (one KRaft node on 127.0.0.1:9092) in the background, once; its pid
# goes to target/kafka.pid and its log to target/kafka.log. Stop it with: kill $(cat target/kafka.pid)
set -euo pipefail
cd "$(dirname "$0")"
if [ -f target/kafka.pid ] && kill -0 "$(cat target/kafka.pid)" 2>/dev/null; then
    echo "Kafka broker already running (pid $(cat target/kafka.pid))"
    exit 0
fi
[ -d target/lib ] || mvn -q -B dependency:copy-dependencies
java=(java -cp 'target/lib/*' -Dlog4j.configuration=file:log4j.properties)
"${java[@]}" kafka.tools.StorageTool format -t q1Xr7KfUQ2mZbW3nT8sYcA -c server.properties --ignore-formatted > target/kafka.log 2>&1
"${java[@]}" kafka.Kafka server.properties >> target/kafka.log 2>&1 &
echo $! > target/kafka.pid
for _ in $(seq 60); do
    if grep -q "Kafka Server started" target/kafka.log; then
        echo "Kafka broker started (pid $(cat target/kafka.pid))"
        exit 0
    fi
    kill -0 "$(cat target/kafka.pid)" 2>/dev/null || break
    sleep 1
done
echo "Kafka broker did not start: see stubs/kafka/target/kafka.log" >&2
exit 1
