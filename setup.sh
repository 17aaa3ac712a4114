#!/usr/bin/env bash
# Prepares what Maven cannot do by itself for an Android / React Native app on a plain JVM (Robolectric):
#  0. installs the React Native community packages (package.json) whose Android Java the build compiles,
#  1. resolves every AAR of the pom's dependency graph (-Daar.fetch switches the aar-classes profile off),
#  2. merges each AAR's classes.jar (+ libs/*.jar) into one jar, published as local:aar-classes:1 into the
#     project-local file repository build/repo, which the pom declares as a <repository>,
#  3. links src/main/res + the res of all AARs with aapt into build/gen/**/R.java (app package + every AAR
#     package) and the binary resource table build/resources.ap_ that Robolectric loads.
# Needs: JDK 17, Maven 3.8, npm, unzip, and: apt-get install -y aapt android-framework-res
set -euo pipefail
cd "$(dirname "$0")"
command -v aapt >/dev/null || { echo "aapt missing: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1; }
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.dalmelia.wsdk.tuku
B=build
[ -d node_modules/rn-fetch-blob ] || npm install --ignore-scripts --no-audit --no-fund --legacy-peer-deps
rm -rf "$B"; mkdir -p "$B/aar" "$B/merged" "$B/gen"

# 1. the AARs, with their paths in the local Maven repository (no copies)
mvn -B -q -Daar.fetch dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true \
    -DoutputFile="$B/aars.txt" -DappendOutput=false

resdirs=(); pkgs=()
while IFS=: read -r g a t f4 f5 f6 f7; do
  if [ -n "${f7:-}" ]; then path=$f7; else path=$f6; fi   # with / without classifier
  path=${path%% *}                                       # drop " -- module ..." suffix
  d="$B/aar/$g-$a"; mkdir -p "$d"
  # only what a JVM build needs (react-android's jni/ and prefab/ are ~600 MB unpacked)
  unzip -qo "$path" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]
  # aapt2-era AARs declare ids as <id name="x"/>; Debian's aapt (v1) only knows <item type="id" name="x"/>
  if [ -d "$d/res" ]; then
    grep -rl '<id ' "$d/res" --include='*.xml' | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    [ -n "$(ls -A "$d/res")" ] && resdirs+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
  # 2. classes.jar and libs/*.jar into one tree
  for j in "$d"/libs/*.jar "$d/classes.jar"; do [ -f "$j" ] && (cd "$B/merged" && unzip -qo "../../$j"); done
done < <(grep -E '^ +[^ ]+:[^ ]+:aar:' "$B/aars.txt" | sed 's/^ *//' | sort)
rd="$B/repo/local/aar-classes/1"; mkdir -p "$rd"
jar cf "$rd/aar-classes-1.jar" -C "$B/merged" .
printf '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aar-classes</artifactId><version>1</version></project>\n' > "$rd/aar-classes-1.pom"
rm -rf "$B/merged"

# 3. R.java for the app and every AAR package (same ids everywhere) + binary resources for Robolectric
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK" --custom-package "$APP_PKG" --extra-packages "$extra" \
  -J "$B/gen" -F "$B/resources.ap_"
echo "setup.sh: classes of ${#pkgs[@]} AARs in $rd, R.java for $APP_PKG and the AAR packages, $B/resources.ap_"
