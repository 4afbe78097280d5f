#!/usr/bin/env python3
"""Android steps of the Maven build (run by the pom in generate-sources).

1. Stages the sources that build-sources.txt (SOURCES_LIST) names into target/staged-src (links), so that
   kotlinc and javac compile exactly that list.
2. Unpacks each AAR of the class path (target/aars-*.txt): classes.jar and libs/*.jar into
   target/classes (test-only AARs into target/test-classes), res/ into target/aar-res.
3. Rewrites the aapt2-only syntax of those res folders for Debian's aapt v1.
4. Builds target/fwsupp.apk: the public framework resources of android-all that the API 29
   framework-res.apk lacks (android:lStar ...), with their real ids.
5. Runs aapt: com/lanvoza/R.java, target/R.txt and target/resources.ap_; writes each library's
   R.java from its own R.txt with the ids of target/R.txt.
6. Writes Robolectric's com/android/tools/test_config.properties.

Usage: android_build.py BASEDIR ANDROID_ALL_JAR TARGET_DIR SOURCES_LIST[,SOURCES_LIST...]
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
ANDROID_ALL = sys.argv[2]
TARGET = os.path.abspath(sys.argv[3])
SOURCES_LISTS = [os.path.abspath(p) for p in sys.argv[4].split(",") if p]
SRC = os.path.join(BASE, "src", "main", "java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "com.lanvoza"


def log(msg):
    print("[android_build] " + msg, flush=True)


def read_lines(path):
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return [l.strip() for l in f if l.strip() and not l.startswith("#")]


# ---------------------------------------------------------------- 1. sources
def stage_sources():
    staged = os.path.join(TARGET, "staged-src")
    entries = [e for lst in SOURCES_LISTS for e in read_lines(lst)]
    include, exclude = [], []
    for e in entries:
        (exclude if e.startswith("!") else include).append(e.lstrip("!").strip("/"))
    chosen = set()
    for inc in include:
        p = os.path.join(SRC, inc)
        if os.path.isfile(p):
            chosen.add(inc)
            continue
        if not os.path.isdir(p):
            log("build-sources.txt: no such path " + inc)
            continue
        for root, _, files in os.walk(p):
            for f in files:
                if f.endswith((".java", ".kt")):
                    chosen.add(os.path.relpath(os.path.join(root, f), SRC))
    for exc in exclude:
        chosen = {c for c in chosen if not (c == exc or c.startswith(exc + "/"))}
    # the stand-ins in stubs/ are always built
    stubs = os.path.join(BASE, "stubs")
    for root, _, files in os.walk(stubs):
        for f in files:
            if f.endswith((".java", ".kt")):
                chosen.add(os.path.relpath(os.path.join(root, f), BASE))
    existing = set()
    for root, _, files in os.walk(staged):
        for f in files:
            existing.add(os.path.relpath(os.path.join(root, f), staged))
    for rel in existing - chosen:
        os.remove(os.path.join(staged, rel))
    for rel in chosen - existing:
        dst = os.path.join(staged, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        src = os.path.join(BASE, rel) if rel.startswith("stubs/") else os.path.join(SRC, rel)
        os.symlink(src, dst)
    log("staged %d source files" % len(chosen))


# ---------------------------------------------------------------- 2. AARs
def aar_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    with open(path) as f:
        text = f.read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")] if text else []


def aar_id(path):
    # ~/.m2/repository/<group path>/<artifact>/<version>/<artifact>-<version>.aar
    parts = path.split(os.sep)
    artifact, version = parts[-3], parts[-2]
    i = parts.index("repository")
    group = ".".join(parts[i + 1:-3])
    return group, artifact, version


def unzip_jar(data, out, services):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith("/"):
                continue
            if n.startswith("META-INF/"):
                if n.startswith("META-INF/services/"):
                    services.setdefault(n, []).append(z.read(n))
                    continue
                if not n.endswith(".kotlin_module"):
                    continue
            dst = os.path.join(out, n)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            with open(dst, "wb") as f:
                f.write(z.read(n))


def unpack_aars(aars, classes_dir, tag):
    stamp = os.path.join(TARGET, "aar-unpacked-%s.stamp" % tag)
    key = hashlib.sha1("\n".join(aars).encode()).hexdigest()
    libs = []
    for aar in aars:
        g, a, v = aar_id(aar)
        libs.append((g, a, v, aar))
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(classes_dir):
        return libs
    services = {}
    if tag == "main":
        # fresh res: the aapt v1 rewrites must run again
        shutil.rmtree(os.path.join(TARGET, "aar-assets"), ignore_errors=True)
        if os.path.exists(os.path.join(TARGET, "aar-res", ".fixed")):
            os.remove(os.path.join(TARGET, "aar-res", ".fixed"))
    for g, a, v, aar in libs:
        resdir = os.path.join(TARGET, "aar-res", "%s_%s" % (g, a))
        shutil.rmtree(resdir, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unzip_jar(z.read(n), classes_dir, services)
                elif n.startswith("res/") and not n.endswith("/"):
                    dst = os.path.join(resdir, n[4:])
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    with open(dst, "wb") as f:
                        f.write(z.read(n))
                elif n.startswith("assets/") and not n.endswith("/"):
                    dst = os.path.join(TARGET, "aar-assets", n[7:])
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    with open(dst, "wb") as f:
                        f.write(z.read(n))
                elif n == "R.txt":
                    os.makedirs(resdir, exist_ok=True)
                    with open(os.path.join(TARGET, "aar-res", "%s_%s.R.txt" % (g, a)), "wb") as f:
                        f.write(z.read(n))
                elif n == "AndroidManifest.xml":
                    m = re.search(rb'package="([^"]+)"', z.read(n))
                    if m:
                        with open(os.path.join(TARGET, "aar-res", "%s_%s.pkg" % (g, a)), "wb") as f:
                            f.write(m.group(1))
    for n, chunks in services.items():
        dst = os.path.join(classes_dir, n)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        with open(dst, "wb") as f:
            f.write(b"\n".join(c.rstrip(b"\n") for c in chunks) + b"\n")
    with open(stamp, "w") as f:
        f.write(key)
    log("unpacked %d AARs (%s)" % (len(libs), tag))
    return libs


# ---------------------------------------------------------------- 3. res fixes
ATTR_RE = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)


def values_files(resdir):
    for d in sorted(os.listdir(resdir)):
        if d.startswith("values") and os.path.isdir(os.path.join(resdir, d)):
            for f in sorted(os.listdir(os.path.join(resdir, d))):
                if f.endswith(".xml"):
                    yield os.path.join(resdir, d, f)


def fix_res(resdirs):
    """aapt2 syntax to aapt v1; duplicate attrs of incompatible formats."""
    macros = {}
    for rd in resdirs:
        for vf in values_files(rd):
            text = open(vf, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()
    def inline(s):
        for _ in range(5):
            s2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    # attr definitions: name -> list of (resdir index, file, top-level?, signature)
    defs = {}
    for i, rd in enumerate(resdirs):
        for vf in values_files(rd):
            text = open(vf, encoding="utf-8").read()
            top = re.sub(r'<declare-styleable\b.*?</declare-styleable>', '', text, flags=re.S)
            for m in ATTR_RE.finditer(top):
                nm = re.search(r'name="([^"]+)"', m.group(1))
                if nm and not nm.group(1).startswith("android:"):
                    fm = re.search(r'format="([^"]+)"', m.group(1))
                    sig = (fm.group(1) if fm else "", tuple(sorted(re.findall(r'<(?:enum|flag) name="([^"]+)"', m.group(3) or ""))))
                    defs.setdefault(nm.group(1), []).append((i, sig))
            for sm in re.finditer(r'<declare-styleable\b.*?</declare-styleable>', text, flags=re.S):
                for m in ATTR_RE.finditer(sm.group(0)):
                    nm = re.search(r'name="([^"]+)"', m.group(1))
                    fm = re.search(r'format="([^"]+)"', m.group(1))
                    enums = tuple(sorted(re.findall(r'<(?:enum|flag) name="([^"]+)"', m.group(3) or "")))
                    if nm and not nm.group(1).startswith("android:") and (fm or enums):
                        defs.setdefault(nm.group(1), []).append((i, (fm.group(1) if fm else "", enums)))
    conflicted = {}
    for name, lst in defs.items():
        owners = sorted(set(i for i, _ in lst))
        if len(owners) > 1 and len(set(s for _, s in lst)) > 1:
            conflicted[name] = owners[-1]  # the last -S is the base: keep its definition
    for i, rd in enumerate(resdirs):
        for root, _, files in os.walk(rd):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                path = os.path.join(root, f)
                text = open(path, encoding="utf-8").read()
                orig = text
                folder = os.path.basename(root)
                if folder.startswith("values"):
                    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]+"', r'\1', text)
                    text = re.sub(r'(<attr\b[^>]*)format="[^"]+"([^>]*name="android:[^"]+")', r'\1\2', text)
                    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                    text = text.replace('<item name="android:windowLayoutInDisplayCutoutMode">always</item>', '')
                    if conflicted:
                        text = strip_conflicts(text, i, conflicted)
                else:
                    if folder.startswith("layout"):
                        text = re.sub(r'="@id/', '="@+id/', text)
                text = inline(text)
                if text != orig:
                    with open(path, "w", encoding="utf-8") as out:
                        out.write(text)


def strip_conflicts(text, i, conflicted):
    def top_attr(m):
        nm = re.search(r'name="([^"]+)"', m.group(1))
        if nm and conflicted.get(nm.group(1), i) != i:
            return ""
        return m.group(0)
    def styleable_attr(m):
        nm = re.search(r'name="([^"]+)"', m.group(1))
        if nm and conflicted.get(nm.group(1), i) != i:
            return '<attr name="%s"/>' % nm.group(1)
        return m.group(0)
    parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', text, flags=re.S)
    return "".join(ATTR_RE.sub(styleable_attr if p.startswith("<declare-styleable") else top_attr, p)
                   for p in parts)


# ---------------------------------------------------------------- 4. fwsupp.apk
def build_fwsupp():
    apk = os.path.join(TARGET, "fwsupp.apk")
    if os.path.exists(apk):
        return apk
    work = os.path.join(TARGET, "fwsupp")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "res", "values"))
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', dump))
    types = ["attr", "color", "dimen", "drawable", "string", "style", "id", "integer", "bool"]
    missing = []
    for t in types:
        out = subprocess.run(["javap", "-constants", "-classpath", ANDROID_ALL, "android.R$" + t],
                             capture_output=True, text=True).stdout
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
            name, val = m.group(1), int(m.group(2)) & 0xffffffff
            if "%s/%s" % (t, name) not in have:
                missing.append((t, name, val))
    vals, pub = [], []
    for t, name, val in missing:
        if t == "attr":
            vals.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' % name)
        elif t == "color":
            vals.append('<color name="%s">#ff000000</color>' % name)
        elif t == "dimen":
            vals.append('<dimen name="%s">0dp</dimen>' % name)
        elif t == "drawable":
            vals.append('<drawable name="%s">#00000000</drawable>' % name)
        elif t == "string":
            vals.append('<string name="%s">x</string>' % name)
        elif t == "style":
            vals.append('<style name="%s" parent=""/>' % name)
        elif t == "id":
            vals.append('<item type="id" name="%s"/>' % name)
        elif t == "integer":
            vals.append('<integer name="%s">0</integer>' % name)
        elif t == "bool":
            vals.append('<bool name="%s">false</bool>' % name)
        pub.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, name, val))
    with open(os.path.join(work, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(vals))
    with open(os.path.join(work, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(pub))
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    r = subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
                        "-S", os.path.join(work, "res"), "-F", apk], capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit("fwsupp.apk failed")
    log("fwsupp.apk: %d framework resources" % len(missing))
    return apk


# ---------------------------------------------------------------- 5. aapt and R
NOISE = re.compile(r"is beyond type entryCount|Package not found for resource|^\s*$|"
                   r"No default translation|Skipping entry|Warning: AndroidManifest|"
                   r"translation|warning: string '|Note: ")


def run_aapt(libs, fwsupp):
    res_dirs = [os.path.join(BASE, "src", "main", "res")]
    lib_dirs = []
    for g, a, v, _ in libs:
        d = os.path.join(TARGET, "aar-res", "%s_%s" % (g, a))
        if os.path.isdir(d) and os.listdir(d):
            lib_dirs.append(d)
    rdir = os.path.join(TARGET, "generated-sources", "r")
    # inputs fingerprint: skip aapt when nothing changed
    h = hashlib.sha1()
    for root, _, files in os.walk(os.path.join(BASE, "src", "main")):
        if root.startswith(SRC):
            continue
        for f in sorted(files):
            p = os.path.join(root, f)
            st = os.stat(p)
            h.update(("%s %d %d\n" % (p, st.st_mtime_ns, st.st_size)).encode())
    h.update("\n".join(lib_dirs).encode())
    h.update(open(__file__, "rb").read())
    stamp = os.path.join(TARGET, "aapt.stamp")
    ap = os.path.join(TARGET, "resources.ap_")
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest() and os.path.exists(ap):
        return
    fix_stamp = os.path.join(TARGET, "aar-res", ".fixed")
    if not os.path.exists(fix_stamp):
        fix_res(lib_dirs)
        open(fix_stamp, "w").write("1")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", fwsupp, "--output-text-symbols", TARGET,
           "-J", rdir, "-F", ap]
    for d in res_dirs + lib_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    # one asset folder: the libraries' assets, then the app's own over them
    assets = os.path.join(TARGET, "merged-assets")
    shutil.rmtree(assets, ignore_errors=True)
    for src in (os.path.join(TARGET, "aar-assets"), os.path.join(BASE, "src", "main", "assets")):
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    for line in (r.stdout + r.stderr).splitlines():
        if not NOISE.search(line):
            print("aapt: " + line)
    if r.returncode:
        sys.exit("aapt failed")
    write_lib_r(libs)
    with open(stamp, "w") as f:
        f.write(h.hexdigest())
    log("aapt: resources.ap_ and R written")


def write_lib_r(libs):
    ids = {}
    styleables = {}
    with open(os.path.join(TARGET, "R.txt")) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, val = parts
            if kind == "int[]":
                styleables[name] = val
            else:
                ids[(typ, name)] = val
    out_root = os.path.join(TARGET, "generated-sources", "r-libs")
    shutil.rmtree(out_root, ignore_errors=True)
    done = set()
    for g, a, v, _ in libs:
        base = os.path.join(TARGET, "aar-res", "%s_%s" % (g, a))
        rtxt, pkgf = base + ".R.txt", base + ".pkg"
        if not (os.path.exists(rtxt) and os.path.exists(pkgf)):
            continue
        pkg = open(pkgf).read().strip()
        if pkg in done or pkg == APP_PKG:
            continue
        done.add(pkg)
        by_type = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, _ = parts
            if kind == "int[]":
                if name in styleables:
                    by_type.setdefault(typ, []).append("public static int[] %s = %s;" % (name, styleables[name]))
            elif (typ, name) in ids:
                by_type.setdefault(typ, []).append("public static int %s = %s;" % (name, ids[(typ, name)]))
        if not by_type:
            continue
        body = ["package %s;" % pkg, "", "public final class R {"]
        for typ, lines in by_type.items():
            body.append("  public static final class %s {" % typ)
            body += ["    " + l for l in lines]
            body.append("  }")
        body.append("}")
        d = os.path.join(out_root, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w") as f:
            f.write("\n".join(body) + "\n")


# ---------------------------------------------------------------- 6. Robolectric
def test_config():
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PKG)


def main():
    os.makedirs(TARGET, exist_ok=True)
    stage_sources()
    libs = unpack_aars(aar_list("aars-main.txt"), os.path.join(TARGET, "classes"), "main")
    main_set = set(l[3] for l in libs)
    test_only = [a for a in aar_list("aars-test.txt") if a not in main_set]
    unpack_aars(test_only, os.path.join(TARGET, "test-classes"), "test")
    run_aapt(libs, build_fwsupp())
    test_config()


if __name__ == "__main__":
    main()
