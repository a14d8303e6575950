#!/bin/sh
# Android build steps Maven cannot do by itself. Called by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/main (compile/runtime scope) and target/aar/test (test-only scope).
#   usage: sh android-build.sh <project.basedir> <project.build.directory>
# 1. unpack every AAR to target/aars/<scope>/<artifact>/ and extract its
#    classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test)
# 2. aapt: compile src/main/res + every main AAR's res/ into target/resources.ap_
#    and generate R.java (constant ids) for the app and each AAR package
# 3. write target/test-classes/com/android/tools/test_config.properties for Robolectric
set -eu
BASE=$1
T=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "android-build.sh: needs $AAPT and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# package="..." attribute of an AndroidManifest.xml
pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

# unzip ZIP into DIR (unzip if installed, else the JDK's jar tool)
unpack() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

# --- 1. AARs -------------------------------------------------------------
rm -rf "$T/aars"
for scope in main test; do
  if [ "$scope" = main ]; then classes=$T/classes; else classes=$T/test-classes; fi
  mkdir -p "$classes"
  for aar in "$T/aar/$scope"/*.aar; do
    if [ ! -f "$aar" ]; then continue; fi
    dir=$T/aars/$scope/$(basename "$aar" .aar)
    unpack "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
    done
  done
  # a stray module-info.class would flip surefire/javac into module-path mode
  rm -f "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class"
done

# aapt1 does not know the aapt2-only <id name="x"/> tag (lifecycle 2.3+, savedstate 1.1+):
# rewrite it to the equivalent <item type="id" name="x"/>.
find "$T/aars" -path '*/res/values*' -name '*.xml' -exec grep -l '<id ' {} + 2>/dev/null |
  while IFS= read -r f; do
    sed -i 's#<id \([^>]*\)/>#<item type="id" \1/>#g' "$f"
  done

# --- 2. aapt ---------------------------------------------------------------
GEN=$T/generated-sources/r
rm -rf "$GEN"
mkdir -p "$GEN"
# app res first: with several -S, the first match wins (app overrides libraries)
set -- package -f -m --auto-add-overlay -J "$GEN" -M "$MANIFEST" -S "$BASE/src/main/res"
extra=
for dir in "$T/aars/main"/*/; do
  if [ -d "${dir}res" ]; then
    set -- "$@" -S "${dir}res"
    extra=$extra:$(pkg_of "${dir}AndroidManifest.xml")
  fi
done
if [ -d "$BASE/src/main/assets" ]; then set -- "$@" -A "$BASE/src/main/assets"; fi
set -- "$@" -I "$FRAMEWORK" -F "$T/resources.ap_"
if [ -n "$extra" ]; then set -- "$@" --extra-packages "${extra#:}"; fi
"$AAPT" "$@"

# --- 3. Robolectric build-system config (binary resources mode) -------------
CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of "$MANIFEST")
PROPS
