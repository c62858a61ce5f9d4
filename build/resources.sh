#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven copied to target/aar/files,
# puts their classes on the class path (target/classes), and runs Debian's aapt once over the app's
# res/ and the AARs' res/ to generate R for the app package, the extra packages and each AAR package,
# plus target/resources.ap_ for Robolectric.
# Usage: build/resources.sh <app R package> <extra packages, colon separated>
set -euo pipefail
APP_PKG="$1"; EXTRA="$2"
T=target; A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/empty-sourcepath $T/generated-sources/r $T/test-classes/com/android/tools

stamp=$A/stamp
newest=$(find src/main/res src/main/assets src/main/AndroidManifest.xml $A/files build/resources.sh -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$newest" ] && [ -f $T/resources.ap_ ] && [ -d $T/generated-sources/r/com ]; then
  echo "resources up to date"; exit 0
fi

rm -rf $A/x $A/res $A/ids $A/id-names.txt
mkdir -p $A/x $A/res $A/ids/values
pkgs=""
for aar in $A/files/*.aar; do
  n=$(basename "$aar" .aar)
  d=$A/x/$n
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  # the support library's classes never replace androidx's copies of the same class
  ow=-o; case "$n" in com.android.support.*|android.arch.*) ow=-n;; esac
  [ -f "$d/classes.jar" ] && unzip -q $ow "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  # the support library's classes are only for Glide 3's overloads; androidx holds the same resources
  case "$n" in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    cp -r "$d/res" $A/res/$n
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
    grep '^int id ' "$d/R.txt" | awk '{print $3}' >> $A/id-names.txt || true
  fi
done

# aapt 1 rewrites: <id name> items, android: attrs redeclared with a format inside a styleable
find $A/res -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="\1"/>#g'
# every library id once, so that @id/x resolves before any @+id/x
{ echo '<resources>'; sort -u $A/id-names.txt | sed 's#.*#  <item type="id" name="&"/>#'; echo '</resources>'; } > $A/ids/values/ids.xml

# API 31+ framework attr that androidx.core reads (android:lStar), missing from framework-res 29
mkdir -p $A/android-extra/res/values
cat > $A/android-extra/AndroidManifest.xml <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
cat > $A/android-extra/res/values/public.xml <<'X'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x0101064d"/>
</resources>
X
aapt package -f -x -M $A/android-extra/AndroidManifest.xml -S $A/android-extra/res -F $A/android-extra.apk >/dev/null 2>&1 || \
  aapt package -f -x -M $A/android-extra/AndroidManifest.xml -S $A/android-extra/res -F $A/android-extra.apk

sargs=(-S src/main/res)
for r in $A/res/androidx.* $A/res/com.google.*; do [ -d "$r" ] && sargs+=(-S "$r"); done
for r in $A/res/*; do case "$(basename $r)" in androidx.*|com.google.*) ;; *) sargs+=(-S "$r");; esac; done
sargs+=(-S $A/ids)
extra="$EXTRA$pkgs"
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
if ! out=$(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I $FRAMEWORK -I $A/android-extra.apk "${sargs[@]}" -A src/main/assets \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_ 2>&1); then
  echo "$out" | grep -v -e 'entry index(' -e 'Package not found for resource #0101' >&2
  exit 1
fi
echo "$out" | grep -v -e 'entry index(' -e 'Package not found for resource #0101' -e '^\s*$' | grep -i -e error -e warn | head -20 || true
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
touch $stamp
echo "aapt: R for $APP_PKG and $(echo "$extra" | tr ':' '\n' | grep -c .) extra packages"
