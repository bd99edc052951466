#!/usr/bin/env bash
# tools/build-native.sh SRC_DIR OUT_DIR -- run by exec-maven-plugin in compile (see pom.xml).
# Builds the stand-ins of the app's native libraries with gcc for this machine's architecture: every
# stubs/native/*.c but imagepipeline.c and imagetranscoder.c into OUT_DIR/librenderer.so, linked with Debian's LevelDB,
# imagepipeline.c (Fresco's native memory) into OUT_DIR/libimagepipeline.so and imagetranscoder.c (Fresco's JPEG
# transcoder), linked with Debian's libjpeg, into OUT_DIR/libnative-imagetranscoder.so. Tests find them through
# java.library.path.
set -euo pipefail
SRC=$1 OUT=$2
mkdir -p "$OUT"
shopt -s nullglob
files=()
for f in "$SRC"/*.c; do case "$(basename "$f")" in imagepipeline.c|imagetranscoder.c) ;; *) files+=("$f") ;; esac; done
[ ${#files[@]} -eq 0 ] && { echo "build-native: no sources"; exit 0; }
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
CC=(gcc -shared -fPIC -O1 -Wall -Wno-unused-parameter -I"$JH/include" -I"$JH/include/linux" -I"$SRC")
"${CC[@]}" -o "$OUT/librenderer.so" "${files[@]}" -lleveldb
echo "build-native: $OUT/librenderer.so from ${#files[@]} files"
"${CC[@]}" -o "$OUT/libimagepipeline.so" "$SRC/imagepipeline.c"
echo "build-native: $OUT/libimagepipeline.so"
"${CC[@]}" -o "$OUT/libnative-imagetranscoder.so" "$SRC/imagetranscoder.c" -ljpeg
echo "build-native: $OUT/libnative-imagetranscoder.so"
