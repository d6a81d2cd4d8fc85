#!/usr/bin/env bash
# Unpacks the support library AARs (classes for javac and the tests, res for aapt), then makes the R classes
# and the resource package (target/resources.ap_, read by Robolectric) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
res=(); pkgs=()
mkdir -p target/classes target/test-classes target/generated-sources/r
for aar in target/aar/*.aar target/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir=target/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$root/$aar")
  case $aar in target/aar-test/*) out=target/test-classes ;; *) out=target/classes ;; esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$root/$dir/classes.jar" && rm -rf META-INF)
  if [ -d "$dir/res" ] && [ "$out" = target/classes ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F target/resources.ap_
