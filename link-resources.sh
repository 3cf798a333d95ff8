#!/bin/sh
# Run by the pom at generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# <build dir>/aar (their classes onto the class path), links the app's and every AAR's resources with
# Debian's aapt (R classes for the app, the framework fork and each library), and tells Robolectric
# where the linked resources are.
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aapt
RES="-S src/main/res"
PKGS="me.goldze.mvvmhabit"
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    # androidx.test comes in with Robolectric: test class path only
    case "$name" in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -qo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES="$RES -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PKGS="$PKGS:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/aapt/resources.ap_ --extra-packages "$PKGS"
mkdir -p $T/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.obnoria.luocheng
EOF
