#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs' classes onto the class path,
# compiles resources with Debian's aapt (making R for the app, the AARs and the code's R packages),
# compiles src/main/proto with protoc, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=${1:-target}; mkdir -p $t/classes $t/test-classes $t/aar-res $t/generated-sources/r $t/generated-sources/proto $t/android
resdirs=(-S src/main/res); pkgs=()
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar)
  mkdir -p "$t/aar-x/$n"; unzip -qo "$a" classes.jar -d "$t/aar-x/$n" 2>/dev/null || true
  [ -f "$t/aar-x/$n/classes.jar" ] && unzip -qo "$t/aar-x/$n/classes.jar" -d $t/classes -x 'META-INF/MANIFEST.MF'
  if [ "$(unzip -Z1 "$a" 'res/*' 2>/dev/null | grep -v '/$' | head -1)" ]; then
    rm -rf "$t/aar-res/$n"; unzip -qo "$a" 'res/*' -d "$t/aar-res/$n"
    find "$t/aar-res/$n/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$t/aar-res/$n/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$t/aar-res/$n/res")
  fi
  p=$(unzip -p "$a" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in $t/aar-test/*.aar; do
  n=$(basename "$a" .aar); [ -e "$t/aar/$n.aar" ] && continue
  mkdir -p "$t/aar-x/$n"; unzip -qo "$a" classes.jar -d "$t/aar-x/$n"; unzip -qo "$t/aar-x/$n/classes.jar" -d $t/test-classes -x 'META-INF/*'
done
# the R packages the project's code names
pkgs+=(com.syvetor.basis com.syvetor.syhsdk com.telmeno.core com.telmeno.core.baiducore com.telmeno.core.contentsdk
  com.telmeno.core.contentsdk.base com.telmeno.core.contentsdk.baidu com.telmeno.core.csjcore
  com.telmeno.core.kuaishoucore com.telmeno.core.sigmobcore)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/android/resources.ap_
if [ -d src/main/proto ]; then
  protoc -I src/main/proto --java_out=$t/generated-sources/proto $(find src/main/proto -name '*.proto')
fi
mkdir -p $t/test-classes/com/android/tools src/main/assets
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd $t && pwd)/android/resources.ap_
android_custom_package=com.syvetor.drama
P
