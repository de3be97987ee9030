#!/usr/bin/env python3
"""Build step run by the pom (generate-sources): puts the AARs' classes on the class paths and
links the resources with Debian's aapt (v1).

- target/aars/*.aar: classes.jar (and libs/*.jar) unpacked into target/classes, res/ copied to
  target/aar-res/<name> with the three rewrites aapt v1 needs.
- target/test-aars/*.aar that are not main AARs: classes unpacked into target/test-classes.
- target/public-res/values/public.xml: the ids of the committed R.java for each resource that the
  linked set defines, so that aapt gives them exactly those ids.
- aapt package -> target/resources.ap_ and an R.java per library package in
  target/generated-sources/r (the app's own R is the committed one, so aapt's is dropped).
- target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(BASE, "target")
PACKAGE = "com.mx.lanlelin.widget.photowidget"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
ASSETS = os.path.join(BASE, "src/main/assets")
R_JAVA = os.path.join(BASE, "src/main/java", *PACKAGE.split("."), "R.java")
FRAMEWORK_APK = "/usr/share/android-framework-res/framework-res.apk"
PINNED_TYPES = ("color", "dimen", "drawable", "font", "id", "layout", "mipmap", "string",
                "style", "xml")


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or
                (n.startswith("libs/") and n.endswith(".jar"))]
        for name in jars:
            tmp = os.path.join(TARGET, "tmp.jar")
            with open(tmp, "wb") as f:
                f.write(z.read(name))
            with zipfile.ZipFile(tmp) as jar:
                for entry in jar.namelist():
                    # Kotlin finds top-level functions through the .kotlin_module files.
                    if entry.endswith(".class") or entry.endswith(".kotlin_module"):
                        jar.extract(entry, into)
            os.remove(tmp)


def rewrite(path, text):
    if "/values" in path:
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    elif "/layout" in path:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(aar, stem):
    """Copies an AAR's res/ with aapt v1's rewrites; returns (res dir or None, package)."""
    dest = os.path.join(TARGET, "aar-res", stem)
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return None, package
        shutil.rmtree(dest, ignore_errors=True)
        for name in names:
            out = os.path.join(dest, name[len("res/"):])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(name)
            if name.endswith(".xml"):
                data = rewrite(name, data.decode("utf-8")).encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
    return dest, package


def defined_resources(res_dirs):
    """The (type, name) pairs that the res folders define."""
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split("-")[0]
            for path in glob.glob(os.path.join(res, folder, "*")):
                name = os.path.basename(path).split(".")[0]
                if kind != "values":
                    found.add((kind, name))
                if path.endswith(".xml"):
                    text = open(path, encoding="utf-8").read()
                    for rid in re.findall(r'@\+id/([A-Za-z0-9_]+)', text):
                        found.add(("id", rid))
                    if kind == "values":
                        for tag, rname in re.findall(
                                r'<(color|dimen|string|style|item type="id")\s+name="([^"]+)"', text):
                            found.add(("id" if tag.startswith("item") else tag,
                                       rname.replace(".", "_")))
    return found


def write_public(res_dirs):
    text = open(R_JAVA, encoding="utf-8").read()
    defined = defined_resources(res_dirs)
    lines, ids = [], []
    for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        if kind not in PINNED_TYPES:
            continue
        for name, value in re.findall(r"public static int (\w+) = (\d+);", body):
            if (kind, name) in defined:
                if kind == "id":
                    ids.append('    <item type="id" name="%s"/>' % name)
                lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (
                    kind, resource_name(kind, name, res_dirs), int(value)))
    out = os.path.join(TARGET, "public-res", "values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                % "\n".join(lines))
    # Ids that only layouts create are not yet defined when aapt reads public.xml.
    with open(os.path.join(out, "ids.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                % "\n".join(ids))


STYLE_NAMES = {}


def resource_name(kind, name, res_dirs):
    """R names styles with '_' for '.'; public.xml needs the name as res/ declares it."""
    if kind != "style":
        return name
    if not STYLE_NAMES:
        for res in res_dirs:
            for path in glob.glob(os.path.join(res, "values*", "*.xml")):
                for declared in re.findall(r'<style\s+name="([^"]+)"',
                                           open(path, encoding="utf-8").read()):
                    STYLE_NAMES.setdefault(declared.replace(".", "_"), declared)
    return STYLE_NAMES.get(name, name)


def framework31():
    """The API 31 framework's manifest and arsc from android-all 12, zipped alone for aapt."""
    out = os.path.join(TARGET, "framework", "android-31-res.zip")
    if not os.path.exists(out):
        with zipfile.ZipFile(os.path.join(TARGET, "framework", "android-all-12.jar")) as z, \
                zipfile.ZipFile(out, "w") as dest:
            for name in ("AndroidManifest.xml", "resources.arsc"):
                dest.writestr(name, z.read(name))
    return out


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    res_dirs, packages = [], []
    for aar in main_aars:
        unpack_classes(aar, classes)
        res, package = copy_res(aar, os.path.basename(aar)[:-4])
        if res:
            res_dirs.append(res)
        if package != PACKAGE and package not in packages:
            packages.append(package)
    for aar in sorted(glob.glob(os.path.join(TARGET, "test-aars", "*.aar"))):
        if os.path.basename(aar) not in main_names:
            unpack_classes(aar, test_classes)

    own = [APP_RES] if os.path.isdir(APP_RES) else []
    write_public(own + res_dirs)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
               "-S", os.path.join(TARGET, "public-res")]
    for res in own + res_dirs:
        command += ["-S", res]
    if os.path.isdir(ASSETS):
        command += ["-A", ASSETS]
    command += ["-I", FRAMEWORK_APK, "-I", framework31(), "-F", apk, "-J", gen,
                "--extra-packages", ":".join(packages)]
    run = subprocess.run(command, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    # The framework zip's arsc makes aapt warn about each newer attribute: noise, not errors.
    print("\n".join(l for l in run.stdout.splitlines() if not l.startswith("ResourceType W")))
    if run.returncode != 0:
        sys.exit("aapt failed")
    os.remove(os.path.join(gen, *PACKAGE.split("."), "R.java"))

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, ASSETS, apk, PACKAGE))


main()
