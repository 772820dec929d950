#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR, puts its classes on the class path,
# and compiles the app's and the AARs' resources with Debian's aapt into R classes and resources.ap_.
# Usage: resources.sh AAR_DIR CLASSES_DIR TEST_AAR_DIR TEST_CLASSES_DIR R_DIR APK_OUT FRAMEWORK_RES
set -euo pipefail
aars=$1 classes=$2 test_aars=$3 test_classes=$4 rdir=$5 apk=$6 framework=$7
here=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # each AAR in $1 into a folder of its name; its classes.jar and libs/*.jar into $2
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
  done
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'module-info.class' 'META-INF/*'
  done
  return 0
}
unpack "$aars" "$classes"
unpack "$test_aars" "$test_classes"

res_args=() packages=()
for dir in "$aars"/*/; do
  # aapt 1 does not take <id name="x"/>; the same entry as <item type="id">
  for v in "$dir"res/values/values.xml; do
    [ -f "$v" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$v"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
packages+=(snow.player.ui)

mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay \
  -M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${res_args[@]}" \
  -A "$here/src/main/assets" -I "$framework" -J "$rdir" -F "$apk" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
