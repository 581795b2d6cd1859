#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes.jar and libs/*.jar go into
# target/classes (so they are on the compile and test class paths). Then Debian's aapt builds
# target/resources.ap_ and the AARs' R classes from the app's and the AARs' resources.
# The app's own R classes (com.elrevan.daily, com.bratetec.taitailear, com.cretin.tools.cityselect)
# are the given ones in src/main/java; res/values/public.xml pins every resource to their ids.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")" && pwd)
gen=$target/generated-sources/aapt
rm -rf "$gen" "$target/aar" && mkdir -p "$gen" "$target/aar" "$target/classes"
args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=$target/aar/$(basename "$file" .aar)
    unzip -q -o "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        # bugly keeps its classes in libs/ and ships an empty classes.jar, which unzip reports
        [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$target/classes" || true; }
    done
    [ -d "$aar/res" ] && args+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
# the app's assets go into the package, where the phone reads them
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
rm -f "$gen/com/elrevan/daily/R.java" "$gen/com/elrevan/daily/Manifest.java"
