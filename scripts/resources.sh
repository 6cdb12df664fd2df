#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds the resources with Debian's aapt:
# R for the app and for each library package, target/resources.ap_ and Robolectric's
# test_config.properties. Run by Maven in generate-sources, from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${T:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/res $T/generated-sources/r $T/staged
mkdir -p $T/staged
cp -rs "$PWD/src/main/java" $T/staged/java
mkdir -p $T/aar/main $T/aar/test $T/res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

# 1. Each AAR: classes.jar and libs/*.jar into the class folder, its res and assets kept aside.
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    dir=$T/aar/$scope/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d $out
    done
  done
  rm -rf $out/module-info.class $out/META-INF/MANIFEST.MF $out/META-INF/versions
done

# 2. Copies of the res folders in the syntax aapt 1 reads: <id name=/>, android: attrs with
#    a format, and forward @id references.
fix() {
  mkdir -p "$2"; cp -r "$1"/. "$2"/
  find "$2" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$2" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}
fix src/main/res $T/res/app
res=(-S $T/res/app)
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
packages=()
for dir in $T/aar/main/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix "$dir/res" "$T/res/$name"; res+=(-S "$T/res/$name")
  fi
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# 3. aapt: the app's R and the resource APK.
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK "${res[@]}" "${assets[@]}" -J $T/generated-sources/r -F $T/resources.ap_

# 4. The app's R keeps final ids but open nested classes; each library's R extends them.
APP_R=$T/generated-sources/r/dalrovia/transver/R.java
sed -i -E 's/public static final class ([a-z]+) \{/public static class \1 {/' "$APP_R"
classes=$(grep -oE 'public static class [a-z]+ \{' "$APP_R" | awk '{print $4}')
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = dalrovia.transver ] && continue
  d=$T/generated-sources/r/${pkg//.//}; mkdir -p "$d"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends dalrovia.transver.R.$c {}"; done
    echo "}"; } > "$d/R.java"
done

# 5. Robolectric's binary resources.
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=dalrovia.transver
EOF
