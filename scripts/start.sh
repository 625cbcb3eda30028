#!/usr/bin/env bash
# Starts MariaDB if needed, builds the stand-ins and the plug-in, and starts the stand-in server in run/
# with the plug-in jar in run/plugins/. The console reads standard input (see README.md).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/db.sh
mvn -q -f stubs/pom.xml install
mvn -q package -DskipTests
mkdir -p run/plugins
cp target/MinigameCore-1.0.jar run/plugins/
cd run
exec java ${JAVA_OPTS:-} -cp "../stubs/target/stubs-1.0.jar:$(cat ../stubs/target/classpath.txt)" org.bukkit.craftbukkit.Main
