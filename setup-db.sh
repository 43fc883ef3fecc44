#!/usr/bin/env bash
# Creates the database "mercurio" on the local PostgreSQL when missing and loads schema and seed afresh.
set -euo pipefail
cd "$(dirname "$0")"
PSQL="psql -q -v ON_ERROR_STOP=1 -h ${PGHOST:-127.0.0.1} -U ${PGUSER:-postgres}"
if [ "$($PSQL -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'mercurio'")" != "1" ]; then
  $PSQL -d postgres -c "CREATE DATABASE mercurio ENCODING 'UTF8' TEMPLATE template0"
fi
$PSQL -d mercurio -f src/main/sql/schema.sql -f src/main/sql/seed.sql
