#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (cwd = project basedir).
# In: target/aars-main.txt, target/aars-test.txt (AAR paths, ':'-separated, from dependency:build-classpath)
# Out: AAR classes in target/classes (main) and target/test-classes (test-only),
#      target/generated-sources/r/**/R.java (app + every library package), target/res/resources.apk
set -euo pipefail
T="${1:-target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then   # Debian: aapt 10 + API-29 framework-res.apk
  [ "$(id -u)" = 0 ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  { apt-get update -q && apt-get install -y -q aapt android-framework-res; } >&2
fi

rm -rf "$T/aars" "$T/generated-sources/r" "$T/res"
mkdir -p "$T/aars" "$T/generated-sources/r" "$T/res" "$T/classes" "$T/test-classes"
cp -r src/main/res "$T/res/app"   # app res + generated values below; first -S = base package

tr ':' '\n' < "$T/aars-main.txt" | sed '/^$/d' | sort > "$T/aars-main.lst"
tr ':' '\n' < "$T/aars-test.txt" | sed '/^$/d' | sort > "$T/aars-test.lst"

resdirs=(); pkgs=()
unpack() { # $1 = aar file, $2 = classes destination
  local d="$T/aars/$(basename "$1" .aar)"
  unzip -qqo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era syntax that aapt 10 rejects: <id name=x/>, a format on an android: attr,
    # <dimen>30%</dimen>, @id/x used before the @+id/x that declares it; and API 30+ folders
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?' -exec rm -rf {} +   # API 30+ only: not in framework-res 29
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
while read -r a; do unpack "$a" "$T/classes"; done < "$T/aars-main.lst"
comm -13 "$T/aars-main.lst" "$T/aars-test.lst" | while read -r a; do unpack "$a" "$T/test-classes"; done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# Committed R$<type>.java (top-level classes holding fixed ids, e.g. `public static final int NAME = 2131296256;`)
# -> <item type="id"> for R$id names, then <public> pins for every name that exists after linking
fields() { sed -n 's/.*static final int \([A-Za-z0-9_]*\) *= *\([0-9a-fA-Fx]*\);.*/\1 \2/p' "$1"; }
committed=$(find src/main/java -name 'R$*.java' | sort)
vals="$T/res/app/values"; mkdir -p "$vals"
{ echo '<resources>'
  for f in $committed; do case "$f" in *'R$id.java') fields "$f" | while read -r n v; do echo "  <item type=\"id\" name=\"$n\"/>"; done;; esac; done
  echo '</resources>'; } > "$vals/zz_committed_ids.xml"

manifest=src/main/AndroidManifest.xml
extra=$(IFS=:; echo "${pkgs[*]}")
link() { aapt package -f -m --auto-add-overlay -M "$manifest" -I "$FRAMEWORK" \
           -S "$T/res/app" "${resdirs[@]}" --extra-packages "$extra" "$@"; }

if [ -n "$committed" ]; then
  mkdir -p "$T/res/probe"; link -J "$T/res/probe"          # which type/name pairs exist
  app_r=$(find "$T/res/probe" -path "*/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1 | tr . /)/R.java")
  awk '/static final class/ {t=$5} /static final int / {split($5,a,"="); print t, a[1]}' "$app_r" | sort -u > "$T/res/existing.txt"
  { echo '<resources>'
    for f in $committed; do
      type="${f##*R\$}"; type="${type%.java}"
      fields "$f" | while read -r n v; do
        if grep -qx "$type $n" "$T/res/existing.txt"; then printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$n" "$v"
        else echo "android-res: not pinned, $type/$n is not defined" >&2; fi
      done
    done
    echo '</resources>'; } > "$vals/zz_committed_public.xml"
fi

link -J "$T/generated-sources/r" -F "$T/res/resources.apk" $([ -d src/main/assets ] && echo -A src/main/assets)   # assets (code.json) into the apk
