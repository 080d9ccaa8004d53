#!/bin/bash
# Runs in generate-sources. Input: target/aars.txt (paths of all AAR deps, from dependency:build-classpath).
# 1) unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (on compile + test class path), keeping
#    META-INF/*.kotlin_module (kotlinc needs them to find top-level functions) and META-INF/services
# 2) copies src/main/java less the files named in excluded-sources.txt to target/generated-sources/app
# 3) runs aapt over app res + every AAR's res: R.java for app + every AAR package, and a resource APK
# 4) writes com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
B=target; FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
mkdir -p $B/classes $B/test-classes/com/android/tools
if ! cmp -s $B/aars.txt $B/aars/.done; then   # unpack once per dependency set
  rm -rf $B/aars; mkdir -p $B/aars
  for aar in $(tr ':' '\n' < $B/aars.txt); do
    n=$(basename "$aar" .aar); d=$B/aars/$n; mkdir -p $d; unzip -qo "$aar" -d $d
    if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $B/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; fi
    for j in $d/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $B/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; fi; done
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then python3 tools/aar-res-fixup.py $d/res; fi   # aapt2-isms -> aapt1
  done
  cp $B/aars.txt $B/aars/.done
fi
RES_ARGS=(-S src/main/res); PKGS=()
for d in $B/aars/*/; do
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then RES_ARGS+=(-S $d/res); fi
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml 2>/dev/null | head -1 | cut -d'"' -f2 || true); if [ -n "$p" ]; then PKGS+=($p); fi
done
# The sources the build compiles: src/main/java less the glob patterns of excluded-sources.txt
rm -rf $B/generated-sources/app; mkdir -p $B/generated-sources; cp -r src/main/java $B/generated-sources/app
(cd $B/generated-sources/app && sed '/^\s*#/d;/^\s*$/d' ../../../excluded-sources.txt | while read -r pat; do
  for f in $pat; do [ -e "$f" ] && rm -rf "$f"; done; done)
rm -rf $B/generated-sources/aapt; mkdir -p $B/generated-sources/aapt
EXTRA=$(printf '%s\n' "${PKGS[@]}" co.solvaza.library | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -I $FW -J $B/generated-sources/aapt ${EXTRA:+--extra-packages $EXTRA} -F $B/resources.ap_
python3 tools/r-add-lstar.py $B/generated-sources/aapt   # android:lStar back into the R classes
cp src/main/AndroidManifest.xml $B/AndroidManifest.xml
cat > $B/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$B/resources.ap_
android_merged_manifest=$(pwd)/$B/AndroidManifest.xml
android_custom_package=$APP_PKG
P
echo "prepare-android: ${#PKGS[@]} AARs, R for $APP_PKG + ${EXTRA//:/ }" | cut -c1-300
