#!/usr/bin/env bash
# The Android resource step of the Maven build (phase generate-sources).
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
# target/classes), compiles src/main/res with the libraries' res/ through Debian's aapt into
# target/resources.ap_ (the table Robolectric reads), keeps the numeric ids of the app's own
# hand-written R.java, and writes the libraries' R classes to target/generated-sources/aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; G=$T/generated-sources/aapt; P=$T/public-res/values
FW=/usr/share/android-framework-res/framework-res.apk
RJAVA=src/main/java/com/evrorex/sariekos/R.java
stamp=$( (find src/main/res src/main/AndroidManifest.xml $RJAVA tools/resources.sh $T/aars -type f | sort | xargs sha1sum) | sha1sum)
if [ -f $T/resources.ap_ ] && [ "$(cat $T/resources.stamp 2>/dev/null)" = "$stamp" ]; then exit 0; fi
rm -rf $A $G $T/public-res $T/rtxt; mkdir -p $A $G $P $T/rtxt $T/classes $T/test-classes/com/android/tools
libres=(); pkgs=()
for f in $T/aars/*.aar; do
  d=$A/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 quirks in library resources (fixed in the unpacked copy only)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    libres+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt_run() { aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "$@" "${libres[@]}" -m --extra-packages "$extra"; }
# Pass 1 learns which resources exist; pass 2 pins R.java's ids through a generated public.xml.
aapt_run -J $T/rtxt --output-text-symbols $T/rtxt
python3 - $RJAVA $T/rtxt/R.txt $P/public.xml <<'PY'
import re, sys
rjava, rtxt, out = sys.argv[1:]
present = {}
for line in open(rtxt):
    kind, typ, name = line.split()[:3]
    if typ != "styleable":
        present.setdefault(typ, []).append(name)
pinned, typeids, lines = set(), {}, []
cls = None
for line in open(rjava):
    m = re.search(r"static final class (\w+)", line)
    if m: cls = m.group(1)
    m = re.search(r"public static int (\w+) = (\d+);", line)
    if m and cls not in ("styleable", "anim"):
        rid = int(m.group(2)); typeids[cls] = (rid >> 16) & 0xff
        if m.group(1) in present.get(cls, ()):
            lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (cls, m.group(1), rid))
            if cls == "id": lines.append('<item type="id" name="%s"/>' % m.group(1))
            pinned.add(cls)
# aapt v1 keeps type id 0x01 for attr: pin every other present type away from it.
free = [t for t in range(2, 0x40) if t not in typeids.values()]
for typ, names in sorted(present.items()):
    if typ in pinned: continue
    tid = typeids.get(typ) or free.pop(0)
    lines.append('<public type="%s" name="%s" id="0x7f%02x%04x"/>' % (typ, names[0], tid, 0xfff if typ in typeids else 0))
open(out, "w").write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
PY
aapt_run -S $T/public-res -J $G -F $T/resources.ap_
rm -f $G/com/evrorex/sariekos/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evrorex.sariekos
PROPS
echo "$stamp" > $T/resources.stamp
