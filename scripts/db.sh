#!/usr/bin/env bash
# Starts MariaDB (Debian's package) if it is not running, and creates the database, user and tables
# that config.yml points at (defaults: 127.0.0.1:3306, database/user/password "minigames").
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null 2>&1 && ! [ -x /usr/sbin/mariadbd ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    (service mariadb start || (mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld && (mysqld_safe >/dev/null 2>&1 &))) >/dev/null 2>&1 || true
    for _ in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -u root <<SQL
CREATE DATABASE IF NOT EXISTS minigames;
CREATE USER IF NOT EXISTS 'minigames'@'localhost' IDENTIFIED BY 'minigames';
CREATE USER IF NOT EXISTS 'minigames'@'127.0.0.1' IDENTIFIED BY 'minigames';
GRANT ALL PRIVILEGES ON minigames.* TO 'minigames'@'localhost';
GRANT ALL PRIVILEGES ON minigames.* TO 'minigames'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
mariadb -u root minigames < src/main/resources/schema.sql
