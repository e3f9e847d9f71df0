#!/usr/bin/env bash
# Builds and runs every test on a clean checkout, with the backend stand-in running for the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
. scripts/common.sh
build
start_backend
mvn -B test "$@"
