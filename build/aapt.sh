#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
# class path (target/classes; androidx.test ones into target/test-classes), links src/main/res with
# their resources through Debian's aapt into target/resources.ap_ and generates R, then tells
# Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/generated-sources/r"
res=()
pkgs=com.m7.imkfsdk
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    out=$T/classes
    case $name in androidx.test*) out=$T/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
    case $name in androidx.test*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors "${assets[@]}" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
# the R classes that the first commit holds stay as given
rm -rf "$T/generated-sources/r/me/evdanor/psts" "$T/generated-sources/r/com/vallenex/encryption"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zalredor.leyu
PROPS
