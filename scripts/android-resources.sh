#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root; $1 is the android-all jar.
# Unpacks the AARs that Maven copied to target/aar: their classes into target/classes
# (androidx.test's into target/test-classes), their res/ for aapt. Then aapt makes R for the
# app and for every library package, and target/resources.ap_ (with the assets) that
# Robolectric loads. Last, a copy of android-all without its Kotlin metadata for kotlinc.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
rm -rf "$out/aar-unpacked"

res=()
packages=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  classes="$out/classes"
  case "$name" in androidx.test*) classes="$out/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x "META-INF/*"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"

if [ ! -d "$out/android-all-kotlin" ]; then
  unzip -q "$1" 'android/*' 'dalvik/*' 'org/xmlpull/*' 'org/json/*' 'org/w3c/*' 'org/xml/*' \
    -d "$out/android-all-kotlin"
fi
