#!/usr/bin/env python3
"""Links the app's resources with the AARs' ones using Debian's aapt2 (Android 10, API 29), keeping every id of the
committed R.java, and writes what the build and Robolectric read:
  OUT/resources.ap_            the linked resources and manifest
  OUT/R.txt                    every symbol with its id
  GEN/<package>/R.java         one R class per library package (the AARs read their own R; the app's is committed)
  TEST_RES/com/android/tools/test_config.properties   where Robolectric finds the above

Library res/ is rewritten first where aapt2 from API 29 can't read it: folders for API > 29 are left out, and so
is anything naming an android: attribute or resource that API 29 lacks; android:lStar in a styleable becomes the
private attr android_lStar (androidx.core reads R.styleable.ColorStateListItem_android_lStar).

Usage: link_resources.py AARS_DIR APP_RES MANIFEST COMMITTED_R OUT GEN TEST_RES
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
MAX_API = 29


def framework_names():
    """type/name of every public resource of the framework (API 29)."""
    out = subprocess.run(["aapt2", "dump", "resources", FRAMEWORK], check=True, capture_output=True, text=True).stdout
    return set(re.findall(r"resource 0x01\w+ (\w+/[\w.]+)", out))


def api_of(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def names_unknown_android(text, known):
    for kind, name in re.findall(r"@android:(\w+)/([\w.]+)", text):
        if f"{kind}/{name}" not in known:
            return True
    for name in re.findall(r"android:(\w+)\s*=", text):
        if f"attr/{name}" not in known:
            return True
    for name in re.findall(r'name="android:(\w+)"', text):
        if f"attr/{name}" not in known:
            return True
    for name in re.findall(r"\?android:(?:attr/)?(\w+)", text):
        if f"attr/{name}" not in known:
            return True
    return False


def rewrite_values(text, known):
    text = text.replace('name="android:lStar"', 'name="android_lStar"')

    def keep(block):
        return not names_unknown_android(block, known)

    # Drop single <item> lines (style items, attrs in styleables) that name unknown android things.
    text = re.sub(r"[ \t]*<item\b[^>]*>[^<]*</item>\s*\n?", lambda m: m.group(0) if keep(m.group(0)) else "", text)
    text = re.sub(r"[ \t]*<attr\b[^>]*/>\s*\n?", lambda m: m.group(0) if keep(m.group(0)) else "", text)
    text = re.sub(r'<attr name="android_lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    return text


def copy_library_res(src, dest, known):
    for folder in sorted(os.listdir(src)):
        if api_of(folder) > MAX_API:
            continue
        for file in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, file)
            data = open(path, "rb").read()
            if file.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = rewrite_values(text, known)
                elif names_unknown_android(text, known):
                    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                                  lambda m: "" if f"attr/{m.group(1)}" not in known else m.group(0), text)
                    if names_unknown_android(text, known):
                        continue
                data = text.encode("utf-8")
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            open(os.path.join(dest, folder, file), "wb").write(data)


def manifest_package(path):
    return ET.parse(path).getroot().get("package")


def committed_ids(r_java):
    """(type, name, id) from the committed R.java (styleables left out)."""
    out, kind = [], None
    for line in open(r_java):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            out.append((kind, m.group(1), int(m.group(2))))
    return out


def app_resource_names(res_dir):
    """Real names (with dots) of the app's value resources, by their R field name."""
    names = {}
    for folder in os.listdir(res_dir):
        if not folder.startswith("values"):
            continue
        for file in os.listdir(os.path.join(res_dir, folder)):
            for name in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(res_dir, folder, file)).read()):
                names[name.replace(".", "_")] = name
    return names


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))


def parse_symbols(path):
    """{(type, name): value text} from an R.txt."""
    symbols = {}
    for line in open(path):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(packages, linked, gen):
    for package, wanted in packages.items():
        by_type = {}
        for kind, name in sorted(wanted):
            java_type, value = wanted[(kind, name)]
            found = linked.get((kind, name))
            if found:
                value = found[1]
            elif java_type == "int[]":
                value = "{ }"
            else:
                value = "0"
            by_type.setdefault(kind, []).append((java_type, name, value))
        lines = [f"package {package};", "", "public final class R {"]
        for kind in sorted(by_type):
            lines.append(f"    public static final class {kind} {{")
            for java_type, name, value in by_type[kind]:
                lines.append(f"        public static {java_type} {name} = {value};")
            lines.append("    }")
        lines.append("}")
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w").write("\n".join(lines) + "\n")


def main(aars, app_res, manifest, r_java, out, gen, test_res):
    known = framework_names()
    work = os.path.join(out, "res-work")
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(work)
    flats, packages = [], {}
    for aar in sorted(os.listdir(aars)):
        base = os.path.join(aars, aar)
        if os.path.isdir(os.path.join(base, "res")):
            dest = os.path.join(work, aar)
            copy_library_res(os.path.join(base, "res"), dest, known)
            if os.path.isdir(dest):
                flat = os.path.join(work, aar + ".zip")
                run(["aapt2", "compile", "--dir", dest, "-o", flat])
                flats.append(flat)
        if os.path.isfile(os.path.join(base, "R.txt")) and os.path.getsize(os.path.join(base, "R.txt")):
            package = manifest_package(os.path.join(base, "AndroidManifest.xml"))
            packages.setdefault(package, {}).update(parse_symbols(os.path.join(base, "R.txt")))
    app_flat = os.path.join(work, "app.zip")
    run(["aapt2", "compile", "--dir", app_res, "-o", app_flat])

    app_package = manifest_package(manifest)
    real = app_resource_names(app_res)
    with open(os.path.join(work, "stable-ids.txt"), "w") as ids:
        for kind, name, value in committed_ids(r_java):
            if kind == "style":
                name = real.get(name, name)
            ids.write(f"{app_package}:{kind}/{name} = 0x{value:08x}\n")
    apk = os.path.join(out, "resources.ap_")
    symbols = os.path.join(out, "R.txt")
    cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--auto-add-overlay",
           "--stable-ids", os.path.join(work, "stable-ids.txt"), "--output-text-symbols", symbols,
           "--min-sdk-version", "24", "--no-version-vectors"]
    for flat in flats + [app_flat]:
        cmd += ["-R", flat]
    run(cmd)
    packages.pop(app_package, None)
    write_library_r(packages, parse_symbols(symbols), gen)

    config = os.path.join(test_res, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    assets = os.path.join(out, "assets")
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath(manifest)}\n"
                f"android_merged_assets={os.path.abspath(assets)}\n"
                f"android_resource_apk={os.path.abspath(apk)}\n"
                f"android_custom_package={app_package}\n")


if __name__ == "__main__":
    main(*sys.argv[1:8])
