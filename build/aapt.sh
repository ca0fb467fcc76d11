#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts each unpacked AAR's classes.jar into target/classes,
# makes R (the app's and each AAR's package) and target/resources.ap_ with aapt, writes BuildConfig and
# Robolectric's test_config.properties. Classes built on the old support library are pointed at AndroidX first.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

args=()
pkgs=()
for file in "$aars"/*.aar; do
    aar=${file%.aar}
    [ -f "$aar/AndroidManifest.xml" ] || unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.classes-done" ]; then
        if unzip -p "$aar/classes.jar" | grep -ac 'android/support/' >/dev/null; then
            python3 "$base/build/jetify.py" "$aar/classes.jar" "$aar/classes-androidx.jar"
            mv "$aar/classes-androidx.jar" "$aar/classes.jar"
        fi
        (cd "$target/classes" && unzip -qo "$aar/classes.jar")
        touch "$aar/.classes-done"
    fi
    [ -d "$aar/res" ] || continue
    if [ ! -f "$aar/.res-fixed" ]; then
        # aapt 1 takes <item type="id"/> only, no format on a framework attr and no id used before its
        # @+id; framework-res (API 29) has no android:lStar
        find "$aar/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
        find "$aar/res" -name '*.xml' -path '*layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
        touch "$aar/.res-fixed"
    fi
    args+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$extra"

# androidx.core reads ColorStateListItem_android_lStar: put the attribute (16844359 on the API 35 that
# Robolectric runs) back into that styleable, in sorted place, and renumber the styleable's indexes
python3 - "$gen" <<'PY'
import glob, re, sys
for path in glob.glob(sys.argv[1] + "/**/R.java", recursive=True):
    text = open(path).read()
    m = re.search(r"int\[\] ColorStateListItem = \{([^}]*)\};", text)
    if not m or "ColorStateListItem_android_lStar" in text:
        continue
    old = [int(v, 16) for v in m.group(1).replace(",", " ").split()]
    new = sorted(old + [16844359])
    text = text.replace(m.group(0), "int[] ColorStateListItem = {%s};" % ", ".join(hex(v) for v in new))
    text = re.sub(r"ColorStateListItem_(\w+) = (\d+);",
                  lambda f: "ColorStateListItem_%s = %d;" % (f.group(1), new.index(old[int(f.group(2))])), text)
    text = text.replace("public static final int ColorStateListItem_alpha",
                        "public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha" % new.index(16844359))
    open(path, "w").write(text)
PY

cat > "$gen/com/renvotix/wyy/BuildConfig.java" <<JAVA
package com.renvotix.wyy;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.renvotix.wyy";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.renvotix.wyy
PROPS
