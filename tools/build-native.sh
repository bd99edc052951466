#!/usr/bin/env bash
# tools/build-native.sh SRC_DIR OUT_DIR -- run by exec-maven-plugin in compile (see pom.xml).
# Builds the stand-in of the app's native library: every stubs/native/*.c into OUT_DIR/librenderer.so, with gcc
# for this machine's architecture, linked with Debian's LevelDB. Tests find it through java.library.path.
set -euo pipefail
SRC=$1 OUT=$2
mkdir -p "$OUT"
shopt -s nullglob
files=("$SRC"/*.c)
[ ${#files[@]} -eq 0 ] && { echo "build-native: no sources"; exit 0; }
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O1 -Wall -Wno-unused-parameter -I"$JH/include" -I"$JH/include/linux" -I"$SRC" \
  -o "$OUT/librenderer.so" "${files[@]}" -lleveldb
echo "build-native: $OUT/librenderer.so from ${#files[@]} files"
