#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): links every file of src/main/java into
# target/sources/main except those that pom.xml's build.excluded list leaves out, so that javac
# and kotlinc compile the same set; the same for stubs/ into target/sources/stubs, less
# stubs/launcher. Args: basedir builddir excluded-list (paths below src/main/java).
set -euo pipefail
base=$1 build=$2 excluded=${3:-}
out=$build/sources/main
rm -rf "$out"
mkdir -p "$out"
declare -A skip=()
while read -r f; do [ -n "$f" ] && skip[$f]=1; done <<< "$(tr -s ' \t' '\n\n' <<< "$excluded")"
n=0
cd "$base/src/main/java"
while IFS= read -r -d '' f; do
  f=${f#./}
  [ -n "${skip[$f]:-}" ] && continue
  mkdir -p "$out/$(dirname "$f")"
  ln -s "$base/src/main/java/$f" "$out/$f"
  n=$((n + 1))
done < <(find . -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "included-sources: $n files, ${#skip[@]} left out"

# stubs/ likewise, but for the launcher: it runs under Robolectric, so it is a test source
rm -rf "$build/sources/stubs"
mkdir -p "$build/sources/stubs"
cd "$base/stubs"
while IFS= read -r -d '' f; do
  f=${f#./}
  mkdir -p "$build/sources/stubs/$(dirname "$f")"
  ln -s "$base/stubs/$f" "$build/sources/stubs/$f"
done < <(find . -path ./launcher -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print0)
