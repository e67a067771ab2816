#!/usr/bin/env bash
# Android resources and AARs for a Maven build; run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin wrote target/aars-main.txt and target/aars-test.txt (':'-separated AAR paths).
#  1. every AAR is unzipped into target/aar/<name>/; its classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs: target/test-classes), which Maven puts on the compile and test class paths;
#  2. aapt (Android 10, Debian) compiles src/main/res + every AAR's res/, with src/main/assets, into target/resources.ap_
#     (read by Robolectric, see test_config.properties) and writes R.java for the app and for each AAR's package;
#  3. the R classes are compiled straight into target/classes (so neither kotlinc nor javac re-parses them).
# Skipped when nothing it reads has changed since its last run; otherwise it starts target/classes afresh
# (the compile phases, which come after it, fill in the app's own classes again).
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt.sh: run: apt-get install aapt android-framework-res" >&2; exit 1; }

stamp=$( { cat "$0" src/main/AndroidManifest.xml "$T"/aars-*.txt; find src/main/res src/main/assets -type f | sort | xargs cat; } | md5sum)
if [ -f "$T/aapt.stamp" ] && [ "$(cat "$T/aapt.stamp")" = "$stamp" ] && [ -f "$T/resources.ap_" ]; then exit 0; fi

rm -rf "$T/classes" "$T/test-classes" "$T/aar"   # no classes left from AARs of an earlier version set
res=(-S src/main/res) pkgs=()
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  IFS=: read -ra aars < <(cat "$T/aars-$scope.txt" 2>/dev/null; echo)
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$classes"
    done
    [ -d "$d/res" ] || [ -s "$d/R.txt" ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    [ -d "$d/res" ] || continue
    # aapt2-isms that aapt 1 rejects, rewritten to what aapt2 makes of them:
    #   <id name="x"/>                               ->  <item type="id" name="x"/>
    #   <attr name="android:alpha" format="float"/>  ->  <attr name="android:alpha"/>  (a styleable's reference)
    #   a forward reference "@id/x" in a layout      ->  "@+id/x"
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id /<item type="id" /g' -e 's#</id>#</item>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  done
done

# the app's own second R package (com.tech.common.R, which ErrorHandler imports)
pkgs+=(com.tech.common)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay
     -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" -A src/main/assets
     -J "$T/generated-sources/r" -F "$T/resources.ap_"
     --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
printf '%q ' "${cmd[@]}" > "$T/aapt-command.txt"
"${cmd[@]}"

find "$T/generated-sources/r" -name R.java -print0 |
  xargs -0 "${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 17 -d "$T/classes"
echo "$stamp" > "$T/aapt.stamp"
