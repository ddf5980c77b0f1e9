#!/bin/bash
# Android build step for a Robolectric-only Maven build (no Android SDK, no Gradle).
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,all}:
#     classes of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. compiles app + library resources with Debian's aapt (v1) against framework-res.apk (API 29):
#     R.java for the app and every library package with resources -> target/generated-sources/r,
#     resources + assets + binary manifest -> target/resources.apk
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
# usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "ERROR: Debian's aapt and framework-res.apk are required: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
MANIFEST=$B/src/main/AndroidManifest.xml
X=$T/aar/x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

unpack_classes() { # aar-dir dest
  for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  rm -f "$2/META-INF/MANIFEST.MF"
}

RES=(); PKGS=()
for aar in "$T"/aar/main/*.aar; do
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know the <id name=".."/> shorthand that newer AARs use
    { grep -rlE '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    RES+=(-S "$d/res"); PKGS+=("$(pkg_of "$d/AndroidManifest.xml")")
  fi
done
for aar in "$T"/aar/all/*.aar; do   # test-only AARs (e.g. androidx.test:monitor): classes only
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$T/test-classes"
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$B/src/main/res" "${RES[@]}" -A "$B/src/main/assets" \
  -I "$FW" -J "$GEN" -F "$T/resources.apk" ${EXTRA:+--extra-packages "$EXTRA"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.apk
android_custom_package=$(pkg_of "$MANIFEST")
P
