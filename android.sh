#!/bin/bash
# unpack aar classes into target/classes, aar res into target/aar-res, run aapt
set -e
T=target; mkdir -p $T/classes $T/aar-classes $T/aar-res $T/generated-sources/r
pk=""; sres=""
for a in $T/aars/*.aar; do
  n=$(basename $a .aar)
  unzip -qo -d $T/aar-res/$n $a classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true
  [ -f $T/aar-res/$n/classes.jar ] && unzip -qo -d $T/aar-classes $T/aar-res/$n/classes.jar -x "META-INF/*"
  p=$(grep -oE 'package="[^"]+"' $T/aar-res/$n/AndroidManifest.xml | cut -d'"' -f2)
  pk="$pk:$p"
  [ -d $T/aar-res/$n/res ] && sres="$sres -S $T/aar-res/$n/res"
done
cp -r $T/aar-classes/. $T/classes/
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $sres \
  --extra-packages "com.obraren.sceneadsdk:com.obraren.main:com.obraren.business:com.obraren.debugtools:com.obraren.hytechad:com.xm.ads${pk}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools; printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$(pwd)/$T/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties
