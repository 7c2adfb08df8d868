#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Inputs: target/aar/main/*.aar, target/aar/test/*.aar
# (copied there by maven-dependency-plugin). Outputs:
#   target/generated-sources/r/**/R.java   (app package + each library package whose code reads R)
#   target/resources.ap_                   (binary resources for Robolectric)
#   target/classes, target/test-classes    (classes.jar + libs/*.jar of each AAR, unpacked)
set -euo pipefail
T=${1:-target}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aars" "$T/aar-res" "$T/app-res" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

unpack_classes() { # $1 = unpacked aar dir, $2 = classes dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$2"
  done
  return 0
}

S=(); PKGS=()
for scope in main test; do
  for f in "$T/aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$T/aars/$n"
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ $scope = test ]; then unpack_classes "$d" "$T/test-classes"; continue; fi
    unpack_classes "$d" "$T/classes"
    # an R class is needed only for libraries whose code reads <package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    refs=0; [ -f "$d/classes.jar" ] && refs=$(unzip -p "$d/classes.jar" '*.class' | grep -ac "${pkg//.//}/R\\$" || true)
    [ "$refs" -gt 0 ] && PKGS+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$T/aar-res/$n"
      # aapt2-only syntax -> aapt v1: <id name=x/>, and format= on android: attrs inside declare-styleable
      find "$T/aar-res/$n" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # drop API 30+ qualified dirs (they reference attrs/colors missing from API 29 framework-res)
      find "$T/aar-res/$n" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?' -exec rm -rf {} +
      S+=(-S "$T/aar-res/$n")
    fi
  done
done

# App res first (it wins over libraries); every id referenced with @id/ or @+id/ anywhere is
# declared up front, since aapt v1 can't forward-reference ids declared later in a layout.
cp -r src/main/res "$T/app-res"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$T/app-res" "$T/aar-res" | sed -E 's#@\+?id/##'
    # ids pinned in public.xml must be defined too, even if no layout uses them
    grep -rhoE '<public[^>]*>' "$T/app-res" | grep 'type="id"' | sed -E 's#.*name="([^"]+)".*#\1#'
  } | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/app-res/values/zz_aapt_ids.xml"

EXTRA=$(printf '%s\n' "${PKGS[@]}" com.fenrotra.calcdialog | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)   # assets go into the apk
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S "$T/app-res" "${S[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  "${ASSETS[@]}" \
  -F "$T/resources.ap_"
