#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): links every file of src/main/java into
# target/sources/main except those that pom.xml's build.excluded list leaves out, so that javac
# and kotlinc compile the same set; the same for stubs/ into target/sources/stubs, less
# stubs/launcher. Args: basedir builddir excluded-list (paths below src/main/java).
set -euo pipefail
base=$1 build=$2 excluded=${3:-}
declare -A skip=()
while read -r f; do [ -n "$f" ] && skip[$f]=1; done <<< "$(tr -s ' \t' '\n\n' <<< "$excluded")"

# link DIR OUT: links DIR's Java and Kotlin files, less those in skip, below OUT; n counts them
link() {
  rm -rf "$2"
  mkdir -p "$2"
  n=0
  while IFS= read -r -d '' f; do
    f=${f#./}
    [ -n "${skip[$f]:-}" ] && continue
    mkdir -p "$2/$(dirname "$f")"
    ln -s "$1/$f" "$2/$f"
    n=$((n + 1))
  done < <(cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) -print0)
}

link "$base/src/main/java" "$build/sources/main"
echo "included-sources: $n files, ${#skip[@]} left out"
# stubs/ likewise, but for the launcher: it runs under Robolectric, so it is a test source
skip=()
while IFS= read -r -d '' f; do skip[${f#./}]=1; done < <(cd "$base/stubs" && find ./launcher -type f -print0)
link "$base/stubs" "$build/sources/stubs"
