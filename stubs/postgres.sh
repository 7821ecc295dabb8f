#!/usr/bin/env bash
# Stand-in for the service's SQL Server: installs Debian's PostgreSQL when it is missing, starts it,
# and creates the role and the database that src/main/resources/application.properties names.
# Runs as root, again without harm.
set -euo pipefail

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update
	apt-get install -y postgresql
fi

if [ -z "$(pg_lsclusters -h)" ]; then
	pg_createcluster "$(ls /usr/lib/postgresql | sort -V | tail -n 1)" main
fi
read -r version cluster port status _ < <(pg_lsclusters -h | head -n 1)
if [ "$status" != online ]; then
	pg_ctlcluster "$version" "$cluster" start
fi

sql() { runuser -u postgres -- psql -p "$port" -tAc "$1"; }
sql "SELECT 1 FROM pg_roles WHERE rolname = 'txb'" | grep -q 1 || sql "CREATE ROLE txb LOGIN PASSWORD 'txb'"
sql "SELECT 1 FROM pg_database WHERE datname = 'txb'" | grep -q 1 || sql "CREATE DATABASE txb OWNER txb"
