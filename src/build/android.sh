#!/usr/bin/env bash
# Does what the Android Gradle plugin would: puts the unpacked AARs' classes on the class path and
# makes R for the app and every library with resources, plus the resource package Robolectric reads.
# Called by the pom in generate-sources: android.sh <basedir> <target dir>
set -euo pipefail
base=$1 target=$2
cd "$base"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/unpacked"
res=() pkgs=()
for a in "$target"/aars/*.aar; do
  d="$target/unpacked/$(basename "$a" .aar)"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for d in "$target"/unpacked/*/; do
  name=$(basename "$d")
  out="$target/classes"
  case "$name" in monitor-*|espresso-*) out="$target/test-classes";; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$out"
  if [ -d "$d/res" ]; then
    # aapt v1 refuses three things that newer library resources hold
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"
