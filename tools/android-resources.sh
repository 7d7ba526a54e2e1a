#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, generate-sources): AAR classes onto the
# class path, one aapt (v1) run that links the app's and the AARs' resources into
# target/app-resources.ap_ with R.java for the app and its extra packages, R classes of the
# libraries from their R.txt, and the config Robolectric reads to find the resources.
# Args: basedir builddir namespace minSdk targetSdk extraPackages(a:b:c).
# Reads target/aars-{main,test}.txt.
set -euo pipefail
base=$1 build=$2 ns=$3 min_sdk=$4 target_sdk=$5 extra=${6:-}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$fw" ] ||
  { echo "missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
gen=$build/generated-sources/aapt
rm -rf "$build/aar" "$gen" "$build/res-app"
mkdir -p "$build/aar" "$gen" "$build/classes" "$build/test-classes/com/android/tools"

# AAR resources are made for aapt2; rewrite (on copies) what aapt v1 rejects
normalize_res() {
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?#<attr name="\2"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

manifest=$build/AndroidManifest.xml
cp "$base/src/main/AndroidManifest.xml" "$manifest"
grep -qzE '<manifest[^>]*[[:space:]]package=' "$manifest" ||
  sed -i -E "0,/<manifest([[:space:]>]|$)/s//<manifest package=\"$ns\"\1/" "$manifest"
grep -q '<uses-sdk[[:space:]/]' "$manifest" ||
  sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"$min_sdk\" android:targetSdkVersion=\"$target_sdk\" \/>\n    &/" "$manifest"
mkdir -p "$build/res-app"
[ -d "$base/src/main/res" ] && cp -r "$base/src/main/res/." "$build/res-app/"
normalize_res "$build/res-app"

res=() i=0
declare -A rtxt # library package -> its R.txt files
while IFS= read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  i=$((i + 1)); d=$build/aar/$(printf %02d $i)-$(basename "$aar" .aar)
  unzip -qq -o "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" \
    >/dev/null 2>&1 || [ $? -eq 11 ] || { echo "cannot unpack $aar" >&2; exit 1; }
  dest=$build/test-classes
  grep -qxF "$aar" < <(tr ':' '\n' < "$build/aars-main.txt") && dest=$build/classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
  done
  if [ -d "$d/res" ]; then normalize_res "$d/res"; res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    rtxt[$pkg]="${rtxt[$pkg]:-} $d/R.txt"
  fi
done < <(tr ':' '\n' < "$build/aars-test.txt")

# android:lStar (API 31, used by core >= 1.7): a one-attr "android" package, real id
ext=$build/fw-ext
mkdir -p "$ext/res/values"
echo '<manifest package="android"/>' > "$ext/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$ext/res/values/public.xml"
aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/fw-ext.apk"

assets=() extras=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
[ -n "$extra" ] && extras=(--extra-packages "$extra")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$build/res-app" "${res[@]}" \
  "${assets[@]}" "${extras[@]}" -I "$fw" -I "$ext/fw-ext.apk" -J "$gen" --output-text-symbols "$build" \
  -F "$build/app-resources.ap_" 2> >(grep -vE 'entry count inconsistent|0x01010647' >&2)

# aapt v1 has no res/navigation: the graphs sit in res/xml, and R.navigation names them
navs=$(grep -lE '^[[:space:]]*<navigation[[:space:]>]' "$build"/res-app/xml/*.xml 2>/dev/null || true)
if [ -n "$navs" ]; then
  body=$(for f in $navs; do n=$(basename "$f" .xml)
    echo "        public static final int $n = R.xml.$n;"; done)
  for pkg in "$ns" ${extra//:/ }; do
    r=$gen/${pkg//.//}/R.java
    [ -f "$r" ] && printf '%s\n' "$(sed '$d' "$r")" "    public static final class navigation {" "$body" "    }" "}" > "$r"
  done
fi

# library R classes: the symbols of its R.txt, with this build's ids
for pkg in "${!rtxt[@]}"; do
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" 'NR == FNR { full[$2 " " $3] = $0; next }
    ($2 " " $3) in full && !seen[$2 " " $3]++ { l = full[$2 " " $3]; split(l, f, " ")
      v = f[1] == "int[]" ? substr(l, index(l, "{")) : f[4]
      body[$2] = body[$2] "\n    public static final " f[1] " " f[3] " = " v ";" }
    END { print "package " pkg ";\npublic final class R {"
      for (t in body) print "  public static final class " t " {" body[t] "\n  }"
      print "}" }' "$build/R.txt" ${rtxt[$pkg]} > "$gen/${pkg//.//}/R.java"
done

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$manifest" "$build/app-resources.ap_" "$ns" > "$build/test-classes/com/android/tools/test_config.properties"
echo "android-resources: $i AARs, ${#rtxt[@]} library R classes"
