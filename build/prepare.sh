#!/bin/bash
# Unpacks the Android libraries (AARs) that Maven copied to target/aar and target/aar-test, puts
# their classes on the class path (target/classes, target/test-classes) and runs Debian's aapt
# over the app's and the libraries' resources: R.java for each package and target/app.ap_,
# the resource apk that Robolectric loads (src/test/resources/com/android/tools/test_config.properties),
# and makes target/api.p12, the API server stand-in's certificate for api.example.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=
for f in $t/aar/*.aar $t/aar-test/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  case $f in $t/aar-test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  unzip -qo "$d/classes.jar" -d $out
  if [ "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # Debian's aapt knows ids only in the long form
    find "$d/res" -path '*/values*.xml' -exec sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|' {} +
    res+=(-S "$d/res")
    pkgs+=${pkgs:+:}$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_
[ -f $t/api.p12 ] || keytool -genkeypair -keystore $t/api.p12 -storepass changeit -alias api -keyalg RSA \
  -dname CN=api.example -ext SAN=dns:api.example -validity 3650
