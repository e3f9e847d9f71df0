#!/usr/bin/env bash
# Runs one library example: scripts/example.sh ThreadPool (class examples.<Name>Example in src/run/java).
set -euo pipefail
cd "$(dirname "$0")/.."
. scripts/common.sh
build
run_java "examples.${1:?name of the example}Example" "${@:2}"
