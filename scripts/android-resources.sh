#!/usr/bin/env bash
# Build step (run by Maven before compilation): puts the AARs' classes on the class path, links the
# app's and the libraries' resources with aapt into target/resources.ap_ (read by Robolectric) and
# writes the R classes: the app's symbols under every R package that the code imports, and each
# library's own symbols under its package.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
frameworkRes=/usr/share/android-framework-res/framework-res.apk
appRPackages="com.kl.codeo app com.kl.module_gardarix com.kl.module_me com.kl.module_video com.kl.services_login common me res resources sign"

# Public framework resources newer than the API 29 framework-res.apk (android:lStar …) that newer
# AndroidX resources name: declared with their real ids from android-all into a small extra package.
frameworkExtra="$t/framework-extra.apk"
if [ ! -f "$frameworkExtra" ]; then
  androidAll="$(find "${HOME}/.m2/repository/org/robolectric/android-all" -name 'android-all-*.jar' | head -n 1)"
  rm -rf "$t/framework-extra" && mkdir -p "$t/framework-extra/res/values"
  aapt dump resources "$frameworkRes" | grep -oE 'spec resource 0x01[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' \
    | sed -E 's#.* android:##' > "$t/framework-extra/known.txt"
  for type in attr color dimen string integer bool id drawable; do
    javap -constants -cp "$androidAll" "android.R\$$type" | grep -oE 'int [A-Za-z0-9_]+ = -?[0-9]+' \
      | sed -E "s#int ([A-Za-z0-9_]+) = (-?[0-9]+)#$type \1 \2#"
  done > "$t/framework-extra/all.txt"
  python3 - "$t/framework-extra" <<'PY'
import sys
base = sys.argv[1]
known = set(open(base + "/known.txt").read().split())
values = {"attr": '<attr name="{}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
          "color": '<color name="{}">#000000</color>', "dimen": '<dimen name="{}">0dp</dimen>',
          "string": '<string name="{}"></string>', "integer": '<integer name="{}">0</integer>',
          "bool": '<bool name="{}">false</bool>', "id": '<item type="id" name="{}"/>',
          "drawable": '<drawable name="{}">#000000</drawable>'}
items, public = [], []
for line in open(base + "/all.txt"):
    rtype, name, value = line.split()
    if rtype + "/" + name not in known:
        items.append(values[rtype].format(name))
        public.append('<public type="{}" name="{}" id="0x{:08x}"/>'.format(rtype, name, int(value) & 0xffffffff))
with open(base + "/res/values/values.xml", "w") as f:
    f.write("<resources>\n" + "\n".join(items + public) + "\n</resources>\n")
with open(base + "/AndroidManifest.xml", "w") as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
PY
  aapt package -f -x -M "$t/framework-extra/AndroidManifest.xml" -S "$t/framework-extra/res" -F "$frameworkExtra"
fi

rm -rf "$t/aar" "$t/generated-sources/r" "$t/aapt"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/aapt" "$t/classes" "$t/test-classes"

# ucrop is served only as a support-library build: Google's Jetifier ($1 is its class path, from
# the pom) rewrites its classes, manifest and resources to AndroidX.
for aar in "$t"/aars/main/ucrop-*.aar; do
  java -cp "$1" "$base/scripts/Jetify.java" "$aar" "$aar.jetified"
  mv "$aar.jetified" "$aar"
done

resDirs=()
for aar in "$t"/aars/main/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$t/aar/$name"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads no aapt2-era forms: rewrite them on this copy.
    rm -rf "$dir/res/navigation"
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="fraction" name="\1">\2</item>#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    resDirs+=(-S "$dir/res")
  fi
done

# Test-only AARs (androidx.test:monitor …) go onto the test class path.
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] && continue
  dir="$t/aar/test-$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/test-classes"
done

# Fresh copies come with the next build, so a dependency dropped from the pom leaves no stale AAR.
rm -rf "$t/aars"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resDirs[@]}" "${assets[@]}" \
  -I "$frameworkRes" -I "$frameworkExtra" -J "$t/aapt" --output-text-symbols "$t/aapt" -F "$t/resources.ap_" \
  2> >(grep -vE 'ResourceType W|entry count inconsistent|nothing matches overlay' >&2)

python3 - "$t" "$appRPackages" <<'PY'
import glob, os, re, sys
t, app_packages = sys.argv[1], sys.argv[2].split()
symbols = {}  # (type, name) -> (java type, value)
order = []
for line in open(os.path.join(t, "aapt", "R.txt")):
    m = re.match(r"(int(?:\[\])?) (\w+) (\w+) (.*)", line.strip())
    if m:
        symbols[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
        order.append((m.group(2), m.group(3)))

def write(package, keys):
    by_type = {}
    for key in keys:
        by_type.setdefault(key[0], []).append(key)
    out = [f"package {package};\n\npublic final class R {{"]
    for rtype in sorted(by_type):
        out.append(f"  public static final class {rtype} {{")
        for key in by_type[rtype]:
            jtype, value = symbols[key]
            out.append(f"    public static final {jtype} {key[1]} = {value};")
        out.append("  }")
    out.append("}\n")
    folder = os.path.join(t, "generated-sources", "r", *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(out))

for package in app_packages:
    write(package, order)
library = {}
for manifest in glob.glob(os.path.join(t, "aar", "*", "AndroidManifest.xml")):
    folder = os.path.dirname(manifest)
    r_txt = os.path.join(folder, "R.txt")
    package = re.search(r'package="([^"]+)"', open(manifest).read())
    if not package or not os.path.exists(r_txt) or os.path.basename(folder).startswith("test-"):
        continue
    keys = library.setdefault(package.group(1), [])
    for line in open(r_txt):
        m = re.match(r"int(?:\[\])? (\w+) (\w+) ", line.strip())
        if m and (m.group(1), m.group(2)) in symbols and (m.group(1), m.group(2)) not in keys:
            keys.append((m.group(1), m.group(2)))
for package, keys in library.items():
    if keys and package not in app_packages:
        write(package, keys)
PY
