#!/usr/bin/env python3
"""Unpacks the AARs that android-libs/pom.xml copies: the classes (classes.jar, libs/*.jar) into a class folder,
so the app compiles and tests against them as plain classes, and res/, R.txt and the manifest into one folder per
AAR for the resource link (scripts/link_resources.py).

Usage: unpack_aars.py AAR_DIR CLASSES_DIR OUT_DIR
"""
import io
import os
import shutil
import sys
import zipfile


def extract_jar(data, classes_dir):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            target = os.path.join(classes_dir, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(jar.read(entry))


def main(aar_dir, classes_dir, out_dir):
    shutil.rmtree(out_dir, ignore_errors=True)
    for file in sorted(os.listdir(aar_dir)):
        if not file.endswith(".aar"):
            continue
        dest = os.path.join(out_dir, file[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, file)) as aar:
            for entry in aar.infolist():
                name = entry.filename
                if name == "classes.jar" or name.startswith("libs/") and name.endswith(".jar"):
                    extract_jar(aar.read(entry), classes_dir)
                elif not entry.is_dir() and (name.startswith("res/") or name.startswith("assets/")
                                             or name in ("R.txt", "AndroidManifest.xml")):
                    target = os.path.join(dest, name)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, "wb") as out:
                        out.write(aar.read(entry))


if __name__ == "__main__":
    main(*sys.argv[1:4])
