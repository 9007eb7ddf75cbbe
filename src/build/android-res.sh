#!/usr/bin/env bash
# Android resource step for a plain Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-res.sh <project.basedir> <project.build.directory>
#
# Inputs  (from maven-dependency-plugin:copy-dependencies, which runs just before):
#   target/aar/main/*.aar   AARs of scope compile/runtime  -> classes into target/classes, res into aapt
#   target/aar/test/*.aar   AARs of scope test (androidx.test:monitor, ...) -> classes into target/test-classes
# Outputs:
#   target/aar/unpacked/<name>/      each AAR unpacked (res/, AndroidManifest.xml, classes.jar, ...)
#   target/classes/                  classes.jar + libs/*.jar of every main AAR
#   target/test-classes/             classes.jar + libs/*.jar of every test AAR
#   target/generated-sources/r/      R.java of the app package and of every AAR package that needs one (--extra-packages)
#   target/resources.ap_             compiled resources + binary manifest (+ assets): Robolectric's android_resource_apk
#   target/R.txt                     symbol list (for debugging)
set -euo pipefail

BASE=${1:?basedir}
OUT=${2:?build directory}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"
UNPACKED="$OUT/aar/unpacked"
GEN="$OUT/generated-sources/r"
APK="$OUT/resources.ap_"

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "android-res.sh: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2
  exit 1
fi

mkdir -p "$UNPACKED" "$OUT/classes" "$OUT/test-classes"

# unpack one AAR (once per AAR file), then copy its classes into $2
unpack() { # <aar> <classes dir>
  local aar=$1 dest=$2 name dir jar
  name=$(basename "$aar" .aar)
  dir="$UNPACKED/$name"
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ] || [ ! -f "$dest/.aar-$name" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # exit 11 only means "no META-INF to exclude", 1 a warning (Bugly's classes.jar is empty)
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -le 11 ]; fi
    done
    touch "$dir/.stamp" "$dest/.aar-$name"
  fi
}

RES_ARGS=()
PKGS=()       # package of every AAR with resources: always gets an R
OTHER_PKGS=() # packages of AARs without resources: get an R only if some AAR class uses it
JARS=()
shopt -s nullglob
for aar in "$OUT"/aar/main/*.aar; do
  unpack "$aar" "$OUT/classes"
  dir="$UNPACKED/$(basename "$aar" .aar)"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    [ -n "$pkg" ] && PKGS+=("$pkg")
  else
    [ -n "$pkg" ] && OTHER_PKGS+=("$pkg")
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then JARS+=("$jar"); fi
  done
done
for aar in "$OUT"/aar/test/*.aar; do
  unpack "$aar" "$OUT/test-classes"
done

# up to date? (resources.ap_ newer than the manifest, app res/assets and every AAR)
INPUTS=("$MANIFEST" "$APP_RES" "$OUT/aar/main" "$BASE/src/build")
[ -d "$APP_ASSETS" ] && INPUTS+=("$APP_ASSETS")
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -f "$OUT/R.txt" ] \
   && [ -z "$(find "${INPUTS[@]}" -newer "$APK" -print -quit)" ]; then
  exit 0
fi

# --extra-packages: an R class (same ids as the app's R) for each library package that needs one.
# Every R.java is a full copy (~1 MB here), so packages nobody references are left out.
if [ ${#OTHER_PKGS[@]} -gt 0 ] && [ ${#JARS[@]} -gt 0 ]; then
  BLOB=$(mktemp)
  for jar in "${JARS[@]}"; do unzip -p "$jar" '*.class' >>"$BLOB" 2>/dev/null || true; done
  for pkg in "${OTHER_PKGS[@]}"; do
    if grep -aqF "${pkg//.//}/R\$" "$BLOB"; then PKGS+=("$pkg"); fi
  done
  rm -f "$BLOB"
fi
# the first commit imports the R of two vendor packages (LoadConfigService, ShortcutCheckTask): aapt
# writes them with the app's ids
PKGS+=(mobi.android.adlibrary com.tencent.bugly.crashreport)
# each package once (two AARs may share one, e.g. android.support.graphics.drawable)
EXTRA_ARGS=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)")
fi

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN" "$APK"
mkdir -p "$GEN"

# The app's res comes first: with aapt1 the first -S wins, later ones are overlays (--auto-add-overlay
# lets them add new resources). AARs follow in file-name order; with support 28 the few resources
# defined twice (appcompat vs support-compat/media-compat colors) have identical values.
"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  "${EXTRA_ARGS[@]}" \
  --output-text-symbols "$OUT" \
  -F "$APK"
