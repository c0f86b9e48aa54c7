#!/usr/bin/env bash
# One command from a clean checkout: installs the two Debian packages the build needs, then Maven.
#   ./build.sh          builds and runs the tests (mvn -B test)
#   ./build.sh start    builds and starts the app under Robolectric (with the API stand-in)
#   ./build.sh ARGS...  any other Maven arguments
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO="sudo"
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
if [ $# -eq 0 ]; then set -- test; fi
if [ "$1" = "start" ]; then
  set -- -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
fi
exec mvn -B "$@"
