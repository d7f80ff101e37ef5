#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes.jar into target/classes or target/test-classes) and
# runs Debian's aapt over the app's and the AARs' resources: R for cn.mx.three and each library
# package, and the resource apk (assets packed in) that Robolectric loads.
set -euo pipefail
target=$1
framework=$2
app=$(cd "$(dirname "$0")/.." && pwd)/src/main
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/unpacked/$name"
    out="$target/classes"
    if [[ $aar == */test/* ]]; then
        [[ -e $target/aar/main/$name.aar ]] && continue
        out="$target/test-classes"
    fi
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$out"
    if [[ $out == */classes && -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -I "$framework" \
    -S "$app/res" "${res_args[@]}" -A "$app/assets" ${extra:+--extra-packages "$extra"} \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
