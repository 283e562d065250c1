#!/bin/bash
# Unpacks the AARs Maven copied to target/aar (their classes go to target/classes), links the app's
# resources with theirs through Debian's aapt into R classes and the resource APK, and writes the
# config through which Robolectric finds them.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/test-config/com/android/tools
RES_ARGS=()
PACKAGES="com.seldeno.sdk"
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if unzip -Z1 "$jar" 2>/dev/null | grep -q '\.class$'; then
      unzip -q -o "$jar" -d $T/classes
    fi
  done
  if [ -d "$dir/res" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES:$pkg"
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" -I $FRAMEWORK \
  --extra-packages "$PACKAGES" -J $T/generated-sources/r -F $T/resources.ap_
ROOT=$(pwd)
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.dalritor.ps
PROPS
