#!/bin/sh
# Builds the JNI library "main" (src/main/jni/*.c over Debian's libzint, package libzint-dev) into
# target/native/libmain.so with the machine's gcc, for whatever architecture this is.
# Usage: sh tools/build_jni.sh [project dir]
set -e
cd "${1:-$(dirname "$0")/..}"
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o target/native/libmain.so src/main/jni/*.c -lzint
echo "built target/native/libmain.so"
