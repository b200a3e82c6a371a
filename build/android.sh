#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their classes
# on the class path, makes R and the resource apk with Debian's aapt, tells Robolectric where they are, and makes the
# certificate of the stubs/ server stand-in with the trust store that the tests and the start use.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/aar/unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=$t/classes
    case $aar in */test/*) [ -f "$t/aar/main/$name.aar" ] && continue; out=$t/test-classes ;; esac
    d=$t/aar/unpacked/$name
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ "$out" = "$t/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dorriren\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
if [ ! -f "$t/trust.jks" ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=verify.service.example \
        -ext SAN=dns:verify.service.example,dns:p.site.example -keystore "$t/stubs.jks" -storepass changeit -keypass changeit
    keytool -exportcert -alias stub -keystore "$t/stubs.jks" -storepass changeit -file "$t/stub.cer"
    keytool -importcert -noprompt -alias stub -file "$t/stub.cer" -keystore "$t/trust.jks" -storepass changeit
fi
