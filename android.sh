#!/usr/bin/env bash
# android.sh BASEDIR TARGETDIR  -- run by maven-antrun-plugin in generate-sources.
# 1. unzips TARGET/aar/{main,test}/*.aar; their classes.jar + libs/*.jar go into TARGET/classes
#    (main) or TARGET/test-classes (test), so javac, kotlinc and surefire all see them;
# 2. aapt: app res + every aar's res (+ app assets) -> TARGET/resources.ap_ and R.java for the app package and
#    every aar package (same ids) in TARGET/generated-sources/r;
# 3. writes com/android/tools/test_config.properties for Robolectric into TARGET/test-classes.
set -euo pipefail
shopt -s nullglob
base=$1 target=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
res=(-S "$base/src/main/res")          # first -S wins on conflicts
pkgs=()
for scope in main test; do
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target/aar/$scope"/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [ -d "$d/res" ]; then
      # aapt(1) knows neither the shorthand <id name=".."/> nor android:lStar (API 31, newer than
      # Debian's framework-res); an app attr "android_lStar" keeps R.styleable.*_android_lStar.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      res+=(-S "$d/res")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && pkgs+=("$p")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.inetconnector.compumesh
PROPS
