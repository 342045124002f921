#!/usr/bin/env bash
# Prepares this machine's PostgreSQL for the program: the roles and the database named in
# local.properties (mentor). With --test, the tests' database (mentor_teste) is made anew.
set -euo pipefail
cd "$(dirname "$0")"

psql_admin() {
    if [ "$(id -u)" = "0" ]; then
        su postgres -c "psql -v ON_ERROR_STOP=1 -q -d postgres"
    else
        sudo -u postgres psql -v ON_ERROR_STOP=1 -q -d postgres
    fi
}

psql_admin <<'SQL'
DO $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'mentor') THEN
        CREATE ROLE mentor LOGIN PASSWORD 'mentor';
    END IF;
    -- The login window's JDBC queries connect with the user and password that the code names.
    IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'SYSDBA') THEN
        CREATE ROLE "SYSDBA" LOGIN PASSWORD '<DB_PASSWORD>' IN ROLE mentor;
    END IF;
END
$$;
SELECT 'CREATE DATABASE mentor OWNER mentor' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = 'mentor')
\gexec
SQL

if [ "${1:-}" = "--test" ]; then
    psql_admin <<'SQL'
DROP DATABASE IF EXISTS mentor_teste WITH (FORCE);
CREATE DATABASE mentor_teste OWNER mentor;
SQL
fi

# Hibernate brings the schema up to date, the seed (src/main/resources/db/seed.sql: company
# "Empresa Modelo", user ADMIN with password admin) is loaded once, and the menu gets a node for
# every screen in the build.
banco=mentor
[ "${1:-}" = "--test" ] && banco=mentor_teste
mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=mentor.PrepararBancoDados -Dmentor.banco=$banco
