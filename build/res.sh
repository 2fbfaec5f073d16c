#!/usr/bin/env bash
# Prepares the build (run by exec-maven-plugin at generate-sources):
# - unpacks each AAR (jetifying the ones that still name android.support), puts its classes in target/aar-classes
#   (for kotlinc) and target/classes (for javac and the test run);
# - links the app's and every library's resources with Debian's aapt into R.java files and target/resources.ap_;
# - writes the kotlinx.android.synthetic accessors for the layouts (build/synthetic.py);
# - lays out target/src: every source of src/main/java except those named in build/pending.txt.
set -euo pipefail
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
JETIFY="arouter-api refresh-layout-kernel"
res=(-S src/main/res); pk=(com.melrerel.module_common com.haibin.calendarview io.rong.imkit io.rong.imlib)
for a in $T/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    n=$(basename "$d")
    for j in $JETIFY; do
      if [[ $n == $j-* ]]; then
        java -cp "$(ls $T/jetifier/*.jar | tr '\n' :)" build/Jetify.java "$a" 2>/dev/null "$d.jet.aar" && mv "$d.jet.aar" "$a"
      fi
    done
    unzip -qo "$a" -d "$d"
    # resources for API 30+ name framework resources that Debian's framework-res (API 29) lacks
    rm -rf "$d"/res/*-v3[0-9]*
    [ -d "$d/res" ] && find "$d/res" -name "*.xml" -path "*values*" -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<id name=/<item type="id" name=/g; s#(<dimen name="[^"]*">)[0-9.]+%<#\10dp<#g' {} +
    # aapt 1 does not take an @id/ that a later view of the same layout declares
    [ -d "$d/res" ] && find "$d/res" -name "*.xml" -path "*layout*" -exec sed -i 's#"@id/#"@+id/#g' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/aar-classes -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" 2>/dev/null || true; unzip -qo "$j" -d $T/classes -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" 2>/dev/null || true; fi
    done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $FW \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melrerel.mc
P
rm -rf $T/src; mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's#^\./##' | sort > $T/all-sources.txt
grep -v '^#' build/pending.txt | sed '/^$/d' | sort > $T/pending.txt || true
comm -23 $T/all-sources.txt $T/pending.txt | while read -r f; do mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src/$f"; done
rm -rf $T/generated-sources/synthetic
python3 build/synthetic.py src/main/res/layout $T/generated-sources/synthetic
