#!/usr/bin/env bash
# Build step for the Android parts (called by the pom in generate-sources, after the AARs were copied to
# target/aars): unpacks each AAR's classes into target/classes, compiles src/main/res together with the AARs'
# res with Debian's aapt into R classes (compiled into target/classes) and target/resources.ap_, and writes
# the test_config.properties through which Robolectric finds them. Skipped when its inputs are unchanged.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
stamp=$(cd "$top" && { ls -l "$target"/aars; find src/main/res src/main/AndroidManifest.xml tools -type f -exec md5sum {} +; } | md5sum)
if [ -f "$target/android.stamp" ] && [ "$(cat "$target/android.stamp")" = "$stamp" ]; then
  exit 0
fi
work=$target/aar-res
rm -rf "$work" "$target/r-src"
mkdir -p "$work" "$target/classes" "$target/r-src"
res_args=(-S "$top/src/main/res")
packages=(com.talnolin.meltefen com.talnolin.meltefen.game.feature.decks com.talnolin.meltefen.game.feature.launcher
  com.talnolin.meltefen.game.feature.game com.talnolin.meltefen.game.feature.user app game.viewmodel launcher
  app.ui.binding2 app.ui.binding3 purchase)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then
    # a classes.jar that holds only META-INF (the -ktx AARs) makes unzip exit 11
    unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]
    # Kotlin finds the AARs' top-level functions (viewModelScope, navOptions...) through their module files
    unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
  fi
  if [ -d "$dir/res" ]; then
    # aapt is older than these resources: three rewrites make them readable
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -J "$target/r-src" --extra-packages "$extra" -F "$target/resources.ap_"
find "$target/r-src" -name R.java > "$target/r-src/files"
javac -nowarn --release 17 -encoding UTF-8 -d "$target/classes" @"$target/r-src/files"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.talnolin.meltefen.game
EOT
echo "$stamp" > "$target/android.stamp"
