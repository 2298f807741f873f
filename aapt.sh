#!/usr/bin/env bash
# Puts the classes of every AAR dependency on the class path (target/classes, target/test-classes),
# compiles src/main/res with the AARs' res into target/resources.ap_ for Robolectric, and writes the
# libraries' R classes.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
out=$t/generated-sources/aapt
rm -rf "$out" "$t/aar"; mkdir -p "$out" "$t/aar" "$t/classes" "$t/test-classes/com/android/tools"
unpack() { # $1 aar, $2 classes dir
  local d=$t/aar/$(basename "$1" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$1")
  # aapt reads only the long form of an id declaration
  [ -d "$d/res" ] && find "$d/res" -name "*.xml" -path "*values*" -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$j"); done
  rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
}
mkdir -p "$t/aar-classes"; for a in "$t"/aars/*.aar; do unpack "$a" "$t/aar-classes"; done
mkdir -p "$t/aar-test-classes"; for a in "$t"/aars-test/*.aar; do [ -f "$a" ] && unpack "$a" "$t/aar-test-classes"; done
args=(); pkgs=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
pkgs+=(com.jz.core)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
# the committed src/main/java/com/jz/tftj/R.java stays the app's R
rm -f "$out/com/jz/tftj/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.jz.tftj
P
