#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the copied AARs' classes into the output folders
# (main AARs into target/classes, test AARs into target/test-classes), links the app's res with
# theirs through Debian's aapt into R sources and target/resources.ap_, and writes the config
# Robolectric reads to find that resource package and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-work" "$T/generated-sources/aapt"
mkdir -p "$T/aar-work" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
res_args=()
packages=com.sigmob.sdk
for kind in main test; do
    out=$T/classes
    [ "$kind" = test ] && out=$T/test-classes
    for aar in "$T/aars/$kind"/*.aar; do
        dir=$T/aar-work/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x "META-INF/*" -d "$out" >/dev/null 2>&1
        done
        if [ "$kind" = main ]; then
            if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
                # aapt1 reads ids declared in values files only as <item type="id">.
                find "$dir/res" -path '*/values*' -name '*.xml' -exec \
                    sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
                res_args+=(-S "$dir/res")
            fi
            if [ -s "$dir/R.txt" ]; then
                pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
                packages="$packages:$pkg"
            fi
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" --extra-packages "$packages" \
    -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jieya.dongyan
CONF
