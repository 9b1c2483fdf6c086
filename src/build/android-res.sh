#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs to target/aar/{main,test}/<groupId>.<artifactId>.aar
#  0. unzips each AAR into target/aar/{main,test}/<groupId>.<artifactId>/ (classes.jar, libs/, res/, R.txt, AndroidManifest.xml)
#  1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs),
#     which puts them on the compile, test-compile and surefire class paths with no extra Maven configuration;
#  2. runs aapt once over the app's res + every AAR's res: R.java for the app package and each AAR package,
#     and the compiled resource package target/resources.ap_ that Robolectric loads (test_config.properties).
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK_RES=$3
AAPT=${AAPT:-aapt}
AAR=$TARGET/aar
GEN=$TARGET/generated-sources/r
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN"
# unzip(1) if present, else the JDK's jar tool
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2"; (cd "$2" && jar xf "$1"); fi; }

for f in "$AAR"/main/*.aar "$AAR"/test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; x "$f" "$d"; fi
done

unzip_classes() { # $1 = aar dir, $2 = destination
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && x "$j" "$2"
  done
  return 0
}
for d in "$AAR"/main/*/; do unzip_classes "$d" "$TARGET/classes"; done
if [ -d "$AAR/test" ]; then for d in "$AAR"/test/*/; do unzip_classes "$d" "$TARGET/test-classes"; done; fi

# -S: app res first (wins), then the stand-ins' res, then each AAR's res as an overlay.
# --extra-packages: every AAR package that has resources gets its own R class with the same ids.
RES_ARGS=(-S "$BASEDIR/src/main/res")
[ -d "$BASEDIR/stubs/res" ] && RES_ARGS+=(-S "$BASEDIR/stubs/res")
PKGS=()
for d in "$AAR"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS_ARGS=(-A "$BASEDIR/src/main/assets")

CMD=("$AAPT" package -f -m --auto-add-overlay
     -M "$BASEDIR/src/main/AndroidManifest.xml"
     "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}"
     -I "$FRAMEWORK_RES"
     --extra-packages "$EXTRA"
     -J "$GEN"
     -F "$TARGET/resources.ap_")
printf '%q ' "${CMD[@]}" > "$TARGET/aapt-command.txt"; echo >> "$TARGET/aapt-command.txt"
rm -f "$TARGET/resources.ap_"
"${CMD[@]}"
# the app keeps its own Manifest.java (the permission constant); aapt's copy would be a duplicate class
rm -f "$GEN/com/example/administrator/szb/Manifest.java"
echo "android-res: $(ls "$AAR"/main/*.aar | wc -l) AARs, R for $(( ${#PKGS[@]} + 1 )) packages, $TARGET/resources.ap_"
