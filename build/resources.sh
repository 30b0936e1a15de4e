#!/usr/bin/env bash
# Joins the AAR libraries to the build: unpacks their classes onto the class paths, then runs aapt
# once over the app's and the libraries' resources, which gives R and the resource apk that
# Robolectric reads. Arguments: the build directory, and the framework-res.apk aapt links against.
set -euo pipefail
out=$1
framework=$2
rm -rf "$out/aar" "$out/assets" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/assets" "$out/generated-sources/r" "$out/classes" "$out/test-classes"
[ -d src/main/assets ] && cp -r src/main/assets/. "$out/assets/"
res=()
packages=()
for kind in main test; do
    classes=$out/classes
    [ "$kind" = test ] && classes=$out/test-classes
    for aar in "$out/aar-$kind"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$out/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
        done
        [ "$kind" = test ] && continue
        [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither <id name=…/>, nor a format on android: attributes, nor @id/ to a new id.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
                -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*"[[:space:]]+name="android:/<attr name="android:/g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
            res+=(-S "$dir/res")
        fi
        if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" -A "$out/assets" -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
