#!/bin/bash
# usage: unpack-aars.sh <dir with *.aar> <dir to unpack each AAR into, one subdir per AAR> <class output dir>
# Each AAR is unpacked whole (res/, R.txt, AndroidManifest.xml, ...) into $2/<name>; its classes.jar
# (and libs/*.jar, if any) are extracted into $3 so javac and surefire see them via target/(test-)classes.
set -euo pipefail
JAR="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}/bin/jar"
src=$(readlink -f "$1"); mkdir -p "$2" "$3"; dst=$(readlink -f "$2"); out=$(readlink -f "$3")
shopt -s nullglob
for f in "$src"/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "$dst/$n"; mkdir -p "$dst/$n"
  (cd "$dst/$n" && "$JAR" xf "$f")
  for j in "$dst/$n/classes.jar" "$dst/$n"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && "$JAR" xf "$j")
  done
done
rm -rf "$out/META-INF"
