#!/usr/bin/env bash
# Starts the app in Robolectric from its launcher activity, with the backend stand-in running, and
# prints each screen it reaches: scripts/start.sh [login password [taps...]] (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
. scripts/common.sh
build
start_backend
run_java run.StartApp "$@"
