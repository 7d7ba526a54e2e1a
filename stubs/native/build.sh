#!/usr/bin/env bash
# Build step (exec-maven-plugin, process-classes): compiles the native-library stand-ins of this
# folder into BUILDDIR/native, which the tests put on java.library.path: libemvcl.so (the EMV
# contactless kernel) and libzint.so, which wraps Debian's zint library (package libzint-dev). Args: basedir builddir java-home.
set -euo pipefail
base=$1 build=$2 jdk=$3
inc=$jdk/include
mkdir -p "$build/native"
gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o "$build/native/libzint.so" "$base/stubs/native/zint.c" -lzint
gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o "$build/native/libemvcl.so" "$base/stubs/native/emvcl.c"
