#!/usr/bin/env bash
# Android resource/AAR step for a plain-Maven + Robolectric build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied every AAR of the dependency tree to target/aar-files/<scope>/<artifactId>-<version>.aar.
#   1. unpacks each AAR to target/aar/<scope>/<name>/ and rewrites AAPT2-only <id name=".."/> for aapt v1
#   2. puts its classes.jar (+ libs/*.jar) on the class path by extracting it into
#      target/classes (compile/runtime/provided scope) or target/test-classes (test scope)
#   3. runs aapt once: R.java for the app package and for every AAR package (--extra-packages),
#      and the compiled resources + assets target/android/resources.ap_ (app res/assets first = highest priority)
#   4. writes com/android/tools/test_config.properties, which Robolectric (binary resources mode) reads
# Usage: build-android.sh <basedir> <build dir> <app package> <framework-res.apk>
set -euo pipefail
basedir=$1; target=$2; pkg=$3; framework=$4
AAPT=${AAPT:-aapt}

manifest=$basedir/src/main/AndroidManifest.xml
gen=$target/generated-sources/aapt
out=$target/android
cfgdir=$target/generated-test-resources/android/com/android/tools

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$gen" "$out" "$target/aar"
mkdir -p "$gen" "$out" "$cfgdir" "$target/classes" "$target/test-classes"

res_args=()
asset_args=()
[ -d "$basedir/src/main/res" ] && res_args+=(-S "$basedir/src/main/res")
[ -d "$basedir/src/main/assets" ] && asset_args+=(-A "$basedir/src/main/assets")
extra=()

shopt -s nullglob
for f in "$target"/aar-files/*/*.aar; do
  scope=$(basename "$(dirname "$f")")
  d=$target/aar/$scope/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  case $scope in test) cls=$target/test-classes ;; *) cls=$target/classes ;; esac
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    unzip -qo "$jar" -d "$cls"
  done
  rm -f "$cls/module-info.class"   # never let a library's module descriptor turn the app into a module
  lp=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the old support libraries (OneSignal's) declare the same attrs as androidx in other formats:
  # their code gets an R over the merged resources, their own res are left out
  case $lp in android.support.*|android.arch.*) legacy=1 ;; *) legacy=0 ;; esac
  if [ $legacy = 0 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 knows no top-level <id name="x"/> (AAPT2 syntax in newer AARs): rewrite to <item type="id" .../>
    { grep -rlZ --include='*.xml' '<id ' "$d/res" || true; } |
      xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then
    asset_args+=(-A "$d/assets")
  fi
  # R.java for every library package (what AGP does too); its code reads its own R at run time
  if [ -n "$lp" ] && [ "$lp" != "$pkg" ]; then
    extra+=("$lp")
  fi
done

extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  ${extra_csv:+--extra-packages "$extra_csv"} \
  -J "$gen" -F "$out/resources.ap_"
{ set +x; } 2>/dev/null

# aapt also writes Manifest.java (for the manifest's <permission>) into every package;
# the app's own is in src/main/java, so none is kept.
find "$gen" -name Manifest.java -delete

cat > "$cfgdir/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
