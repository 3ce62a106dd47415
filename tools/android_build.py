#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. unpacks every AAR (target/aar-files, copied there by maven-dependency-plugin) and puts its classes into target/classes, so they are on the class path;
2. copies src/main/java and the stand-ins in stubs/java to target/src, less the first commit's R.java files (aapt makes R) and the
   files that tools/build-excludes.txt still keeps out of the build;
3. copies each AAR's res/ with the rewrites that Debian's aapt 10 needs;
4. pins every resource that the first commit's R.java files name to its id there (values/public.xml),
   but attr and anim: aapt 10 wants attr as the first type, where the first commit has anim;
5. runs aapt: the resource APK that Robolectric loads and R for the app, its libraries and the AARs;
6. writes Robolectric's test_config.properties.
Usage: android_build.py <project dir> <build dir>
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
MAIN_PACKAGE = "com.teldavia.colorpaper"

base, out = (os.path.abspath(p) for p in sys.argv[1:3])
java_dir = os.path.join(base, "src/main/java")
res_dir = os.path.join(base, "src/main/res")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")


def unpack_aar_classes():
    present = set()
    for aar in glob.glob(os.path.join(out, "aar-files/*.aar")):
        name = os.path.basename(aar)[:-4]
        present.add(name)
        dest = os.path.join(out, "aars", name)
        sign = "%d %d" % (os.path.getsize(aar), os.path.getmtime(aar))
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp) or open(stamp).read() != sign:  # new or another version
            for stale in (dest, os.path.join(out, "aar-res", name)):
                shutil.rmtree(stale, ignore_errors=True)
            for stale in (os.path.join(out, "classes", ".aar-" + name), os.path.join(out, "aar-classes.jar")):
                if os.path.exists(stale):
                    os.remove(stale)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            open(stamp, "w").write(sign)
    for dest in glob.glob(os.path.join(out, "aars/*")):
        if os.path.basename(dest) not in present:
            shutil.rmtree(dest)
            shutil.rmtree(os.path.join(out, "aar-res", os.path.basename(dest)), ignore_errors=True)
            if os.path.exists(os.path.join(out, "aar-classes.jar")):
                os.remove(os.path.join(out, "aar-classes.jar"))
    classes = os.path.join(out, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(out, "aars/*"))):
        stamp = os.path.join(classes, ".aar-" + os.path.basename(aar))
        if os.path.exists(stamp):
            continue
        for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs/*.jar")):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith("/") or name == "META-INF/MANIFEST.MF" or re.search(r"\.(SF|RSA|DSA)$", name):
                        continue
                    z.extract(name, classes)
        open(stamp, "w").close()
    # kotlinc does not find nested classes in a class directory here: it gets the AAR classes as one jar
    jar = os.path.join(out, "aar-classes.jar")
    if not os.path.exists(jar):
        with zipfile.ZipFile(jar, "w") as z:
            for aar in sorted(glob.glob(os.path.join(out, "aars/*"))):
                for part in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs/*.jar")):
                    if os.path.exists(part):
                        with zipfile.ZipFile(part) as zi:
                            for name in zi.namelist():
                                if (name.endswith(".class") or name.endswith(".kotlin_module")) and name not in z.NameToInfo:
                                    z.writestr(name, zi.read(name))


def copy_sources():
    src = os.path.join(out, "src")
    shutil.rmtree(src, ignore_errors=True)
    patterns = [l.strip() for l in open(os.path.join(base, "tools/build-excludes.txt"))
                if l.strip() and not l.startswith("#")]
    for top in (java_dir, os.path.join(base, "stubs/java")):
        for root, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), top)
                if top == java_dir and (f == "R.java" or any(fnmatch.fnmatch(rel, p) for p in patterns)):
                    continue
                os.makedirs(os.path.join(src, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(top, rel), os.path.join(src, rel))


def rewrite(text, values):
    # android:lStar (API 31) is unknown to Debian's framework-res
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
    if values:
        text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_aar_resources():
    """Returns [(package, res dir)] of the AARs."""
    found = []
    for aar in sorted(glob.glob(os.path.join(out, "aars/*"))):
        m = re.search(r'package="([^"]+)"', open(os.path.join(aar, "AndroidManifest.xml")).read())
        package = m.group(1)
        res = os.path.join(aar, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            found.append((package, None))
            continue
        dest = os.path.join(out, "aar-res", os.path.basename(aar))
        if not os.path.isdir(dest):
            for root, _, files in os.walk(res):
                for f in files:
                    rel = os.path.relpath(os.path.join(root, f), res)
                    target = os.path.join(dest, rel)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    if f.endswith(".xml"):
                        values = rel.startswith("values")
                        with open(os.path.join(root, f), encoding="utf-8") as fi:
                            text = rewrite(fi.read(), values)
                        with open(target, "w", encoding="utf-8") as fo:
                            fo.write(text)
                    else:
                        shutil.copy2(os.path.join(root, f), target)
        found.append((package, dest))
    return found


def first_commit_ids():
    """(type, name) -> id, and the packages, of the first commit's R.java files."""
    ids, packages = {}, set()
    for path in glob.glob(os.path.join(java_dir, "**/R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        packages.add(re.search(r"package\s+([\w.]+);", text).group(1))
        kind = None
        for line in text.splitlines():
            m = re.search(r"class (\w+) \{", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);", line)
            if m and kind not in ("styleable", "attr", "anim"):
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids, packages


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "integer": "integer",
              "bool": "bool", "array": "array", "string-array": "array", "integer-array": "array",
              "plurals": "plurals", "fraction": "fraction"}


def existing_resources(dirs):
    """(type, R name) -> resource name as written, for every resource in the given res dirs."""
    have = {}
    for d in dirs:
        for sub in os.listdir(d):
            kind = sub.split("-")[0]
            for f in os.listdir(os.path.join(d, sub)):
                path = os.path.join(d, sub, f)
                if kind == "values":
                    text = open(path, encoding="utf-8").read()
                    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
                    for tag, name in re.findall(r'<([\w-]+)\s[^>]*?\bname="([^"]+)"', text):
                        typ = VALUE_TAGS.get(tag)
                        if tag == "item":
                            m = re.search(r'<item\s[^>]*?name="%s"[^>]*?type="(\w+)"|<item\s[^>]*?type="(\w+)"[^>]*?name="%s"'
                                          % (re.escape(name), re.escape(name)), text)
                            typ = m and (m.group(1) or m.group(2))
                        elif tag == "attr" and not name.startswith("android:"):
                            typ = "attr"
                        if typ:
                            have[(typ, name.replace(".", "_"))] = name
                else:
                    have[(kind, f.split(".")[0])] = f.split(".")[0]
                    if f.endswith(".xml"):
                        for name in re.findall(r'"@\+id/([^"]+)"', open(path, encoding="utf-8").read()):
                            have[("id", name)] = name
    return have


def write_public_xml(ids, dirs):
    have = existing_resources(dirs)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, rname), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if (kind, rname) in have:
            if kind == "id":  # aapt takes a public id as defined only once it is declared in values
                lines.append('    <item type="id" name="%s"/>' % rname)
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, have[(kind, rname)], value))
    lines.append("</resources>")
    gen = os.path.join(out, "gen-res/values")
    os.makedirs(gen, exist_ok=True)
    with open(os.path.join(gen, "public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
    return os.path.dirname(gen)


def run_aapt(res_dirs, packages):
    gen = os.path.join(out, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", manifest,
           "-I", FRAMEWORK_RES, "-J", gen, "-F", os.path.join(out, "resources.ap_"),
           "--extra-packages", ":".join(sorted(packages - {MAIN_PACKAGE}))]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)


def write_test_config():
    conf = os.path.join(out, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(conf), exist_ok=True)
    with open(conf, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, os.path.join(out, "resources.ap_"), MAIN_PACKAGE))


unpack_aar_classes()
copy_sources()
aar_res = copy_aar_resources()
ids, own_packages = first_commit_ids()
dirs = [res_dir] + [d for _, d in aar_res if d]
public = write_public_xml(ids, dirs)
run_aapt([res_dir, public] + [d for _, d in aar_res if d], own_packages | {p for p, _ in aar_res})
write_test_config()
