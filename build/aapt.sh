#!/usr/bin/env bash
# Makes R for the app, its library parts and each AAR, and the resource apk that Robolectric reads.
set -euo pipefail
target=$1
# each AAR unpacked beside itself; its classes go to the main (or, for the test tools, the test) classes
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  dir=${aar%.aar}; out=$target/classes
  case $aar in */aar-test/*) out=$target/test-classes;; esac
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  mkdir -p "$dir" "$out"; (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$dir/classes.jar")
done
res=(); pkgs=com.briralin.base:com.briralin.widget:com.briralin.wallet:com.briralin.photoview:com.jp.wheelview:io.rong.imkit
for aar in "$target"/aar/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  res+=(-S "$aar/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$pkgs"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.briralin.doorwindowb
PROPS
