#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, makes R and the resources APK with Debian's aapt, and
# writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

# The app's sources without the library residue: links to src/main/java/com/talrorex and
# androidx/cardview/R$color.kt.
rm -rf $t/app-src && mkdir -p $t/app-src/com $t/app-src/androidx/cardview
ln -s "$PWD/src/main/java/com/talrorex" $t/app-src/com/talrorex
ln -s "$PWD/src/main/java/androidx/cardview/R\$color.kt" $t/app-src/androidx/cardview/

res_args=()
packages=()
for f in $t/aar-files/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d $t/classes; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # AAR resources are written for aapt2: aapt 1 wants <item type="id"> and no format on
        # android: attributes inside styleables.
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        res_args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
for f in $t/aar-test-files/*.aar; do
    [ -f "$f" ] || continue
    d=$t/aar/$(basename "$f" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $t/test-classes; fi
done

# The real ObjectWrapper has a private constructor; the app uses the stand-in in stubs/.
rm -f $t/classes/com/google/android/gms/dynamic/ObjectWrapper.class
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.talrorex.smart.free
EOF
