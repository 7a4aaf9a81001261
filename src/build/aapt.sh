#!/bin/bash
# usage: aapt.sh <project dir> <unpacked AARs dir> <R source dir> <resources apk> <own extra packages, ':'-separated>
# Links the app's resources with every unpacked AAR's res/ against Debian's framework-res and makes R for
# the manifest package, the app's other packages and each AAR package whose R.txt is not empty.
set -euo pipefail
base=$1; aars=$2; rdir=$3; apk=$4; extra=$5
args=(); shopt -s nullglob
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    extra="$extra:$pkg"
  fi
done
mkdir -p "$rdir"
exec aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -F "$apk" --extra-packages "$extra"
