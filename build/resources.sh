#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path and
# makes the R classes and the resource table with Debian's aapt.
set -euo pipefail
T=$1
U=$T/aar-unpacked
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages that the code imports R from, beside the app's own.
APP_R_PACKAGES=$(tr '\n' ':' < build/r-packages.txt)
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

extra=""
for scope in main test; do
  [ -d "$T/aar/$scope" ] || continue
  classes=$T/classes
  [ "$scope" = test ] && classes=$T/test-classes
  while IFS= read -r aar; do
    d=$U/$scope/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
      # Kotlin finds a library's top-level functions (bundleOf, getSystemService<T>) by these.
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" 'META-INF/*.kotlin_module' 2>/dev/null || true
    done
    # The support library's resources repeat AndroidX's (only its classes are wanted).
    case "$(basename "$d")" in support-*|design-28*|viewpager-28*) rm -rf "$d/res" ;; esac
    if [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # Debian's aapt is older than these resources: ids as items, no format on android: attrs.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
      # ... and it needs an id made (@+id) before a layout refers to it.
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      extra="$extra:$pkg"
      echo "-S $d/res" >> "$U/res-dirs"
    fi
  done < <(find "$T/aar/$scope" -name '*.aar' | sort)
done
# A class of stubs/java that stands in for a served one (Fresco's NativeMemoryChunk) is compiled into
# classes; the copy unpacked into test-classes, which come first on the class path, would hide it.
(cd stubs/java && find . -name '*.java') | while read -r f; do rm -f "$T/test-classes/${f%.java}.class"; done

# framework-res.apk is API 29: a one-attribute package gives android:lStar (API 31).
L=$T/lstar
mkdir -p "$L/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$L/AndroidManifest.xml"
cat > "$L/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -I "$FRAMEWORK" -F "$L/stub.apk"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -I "$L/stub.apk" \
  -S src/main/res $(cat "$U/res-dirs" 2>/dev/null) \
  -A src/main/assets \
  --extra-packages "${APP_R_PACKAGES%:}$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.apk"
