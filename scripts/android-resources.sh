#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR that copy-dependencies laid in target/aars,
# put its classes into target/classes, and have Debian's aapt make R for the app and every library.
set -eu
cd "$(dirname "$0")/.."
target=${1:-target}; aars=$target/aars
mkdir -p $target/classes $target/test-classes/com/android/tools $target/generated-sources/r
res=(); packages=()
for aar in $aars/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
    unzip -qo "$dir/classes.jar" -d $target/classes -x 'META-INF/*' || [ $? -eq 11 ]
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $target/generated-sources/r -F $target/resources.ap_
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $target && pwd)/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lorrinor.carpiles
PROPS
