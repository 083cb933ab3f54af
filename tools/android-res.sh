#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AAR dependencies that Maven copied to target/aars
# (classes into target/classes or target/test-classes, resources kept for aapt), then compiles the app's
# resources with Debian's aapt into target/resources.ap_ and the R classes into target/generated-sources/r,
# and writes the test config that tells Robolectric where the compiled resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of AARs, $2 = where their classes go, $3 = list of AARs to pass over
    local aar name dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ -n "${3:-}" ] && grep -qx "$name" "$3" && continue
        dir="$target/aar-unpacked/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qqo "$jar" -d "$2" -x "META-INF/*" > /dev/null 2>&1
        done
        echo "$name"
    done
}

unpack "$target/aars/main" "$target/classes" > "$target/aars-main.txt"
unpack "$target/aars/test" "$target/test-classes" "$target/aars-main.txt" > "$target/aars-test.txt"

res_args=() packages=()
while read -r name; do
    dir="$target/aar-unpacked/$name"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < "$target/aars-main.txt"

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.welrolia.mobileenforcement
PROPS
