#!/usr/bin/env python3
"""Links the app's resources with every AAR's through Debian's aapt (run by Maven in generate-sources).

Usage: python3 build/link_resources.py AAPT FRAMEWORK_RES_APK   (from the project folder)

- unpacks the AARs that Maven copied to target/aar/main and target/aar/test, and puts their classes on
  the class path (target/classes, or target/test-classes for the test-only ones);
- copies each AAR's res/ to target/aar-res/ and rewrites what Debian's aapt (API 29) can't read;
- links src/main/res with them into target/resources.ap_ (the APK that Robolectric loads) and writes R
  for com.lanmo.android.lab, every AAR's package and `unnamed` to target/generated-sources/r;
- writes the whole compile class path, one line, to target/classpath.txt (for gapscan).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
AAR_DIR, RES_DIR, GEN = f'{T}/aar', f'{T}/aar-res', f'{T}/generated-sources/r'
APK, MANIFEST, APP_RES = f'{T}/resources.ap_', 'src/main/AndroidManifest.xml', 'src/main/res'


def newest(paths):
    return max((os.path.getmtime(p) for p in paths if os.path.exists(p)), default=0)


def unpack(aar, out, classes):
    name = os.path.basename(aar)[:-4]
    folder = f'{AAR_DIR}/x/{name}'
    shutil.rmtree(folder, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    for jar in [f'{folder}/classes.jar'] + glob.glob(f'{folder}/libs/*.jar'):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('.class') and not entry.startswith('META-INF') and 'module-info' not in entry:
                        z.extract(entry, classes)
    return name, folder


def public_android_attrs(aapt, framework):
    dump = subprocess.run([aapt, 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x4', dump))


def too_new(folder):
    return any(int(v) >= 30 for v in re.findall(r'-v(\d+)', folder))


def rewrite(src, dst, attrs, macros, fractions, lstar):
    """Copies one res/ folder, rewritten for aapt of API 29."""
    unknown = lambda name: name not in attrs
    for folder in sorted(os.listdir(src)):
        if too_new(folder) or not os.path.isdir(f'{src}/{folder}'):
            continue
        os.makedirs(f'{dst}/{folder}', exist_ok=True)
        for f in os.listdir(f'{src}/{folder}'):
            path, out = f'{src}/{folder}/{f}', f'{dst}/{folder}/{f}'
            if not f.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)

                def styleable_attr(m):
                    name, rest = m.group(2), re.sub(r'\s*format="[^"]*"', '', m.group(1) + m.group(3))
                    if unknown(name):
                        lstar.add(name)
                        return f'<attr name="android_{name}"{rest}'
                    return f'<attr name="android:{name}"{rest}'
                text = re.sub(r'<attr\b([^>]*?)\s*name="android:(\w+)"([^>]*>)', styleable_attr, text)
                text = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            else:
                text = re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
            for m, v in macros.items():
                text = text.replace(f'@macro/{m}"', f'{v}"').replace(f'@macro/{m}<', f'{v}<')
            for d in fractions:
                text = text.replace(f'@dimen/{d}"', f'@fraction/{d}"').replace(f'@dimen/{d}<', f'@fraction/{d}<')
            open(out, 'w', encoding='utf-8').write(text)


def scan_values(res, macros, fractions):
    for path in glob.glob(f'{res}/values*/*.xml'):
        text = open(path, encoding='utf-8').read()
        macros.update(re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text))
        fractions.update(re.findall(r'<dimen\s+name="([^"]+)">[^<]*%</dimen>', text))


def main():
    aapt, framework = sys.argv[1], sys.argv[2]
    main_aars = sorted(glob.glob(f'{AAR_DIR}/main/*.aar'))
    test_aars = [a for a in sorted(glob.glob(f'{AAR_DIR}/test/*.aar'))
                 if os.path.basename(a) not in {os.path.basename(m) for m in main_aars}]
    inputs = main_aars + test_aars + [MANIFEST, __file__, 'pom.xml'] + glob.glob(f'{APP_RES}/**', recursive=True)
    if os.path.exists(APK) and os.path.exists(f'{T}/classpath.txt') and newest([APK]) > newest(inputs):
        print('link_resources: up to date')
        return
    os.makedirs(f'{T}/classes', exist_ok=True)
    os.makedirs(f'{T}/test-classes', exist_ok=True)
    libs = [unpack(a, f'{T}/classes', f'{T}/classes') for a in main_aars]
    for a in test_aars:
        unpack(a, f'{T}/test-classes', f'{T}/test-classes')

    attrs = public_android_attrs(aapt, framework)
    macros, fractions, lstar = {}, set(), set()
    for _, folder in libs:
        scan_values(f'{folder}/res', macros, fractions)
    shutil.rmtree(RES_DIR, ignore_errors=True)
    res_dirs, packages = [APP_RES], []
    for name, folder in libs:
        pkg = re.search(r'package="([^"]+)"', open(f'{folder}/AndroidManifest.xml', encoding='utf-8').read()).group(1)
        packages.append(pkg)
        if os.path.isdir(f'{folder}/res'):
            rewrite(f'{folder}/res', f'{RES_DIR}/{name}', attrs, macros, fractions, lstar)
            if os.path.isdir(f'{RES_DIR}/{name}'):
                res_dirs.append(f'{RES_DIR}/{name}')

    # Ids that a layout uses before any file declares them, and the android: attrs that API 29 lacks,
    # declared once in a folder of their own.
    ids = set()
    for d in res_dirs:
        for path in glob.glob(f'{d}/**/*.xml', recursive=True):
            ids.update(re.findall(r'(?<![+:\w])@id/(\w+)', open(path, encoding='utf-8').read()))
    os.makedirs(f'{RES_DIR}/_extra/values', exist_ok=True)
    with open(f'{RES_DIR}/_extra/values/extra.xml', 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
        f.writelines(f'  <attr name="android_{a}" format="float"/>\n' for a in sorted(lstar))
        f.write('</resources>\n')
    res_dirs.append(f'{RES_DIR}/_extra')

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = [aapt, 'package', '-f', '-m', '-J', GEN, '-M', MANIFEST, '--auto-add-overlay', '-I', framework,
           '-F', APK, '--extra-packages', 'unnamed', '--output-text-symbols', T]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stdout + result.stderr)
        if os.path.exists(APK):
            os.remove(APK)
        sys.exit('link_resources: aapt failed')

    # Each library's R holds just the names of its own R.txt, with the values of the whole app.
    values = {tuple(l.split(' ', 3)[:3]): l.rstrip('\n') for l in open(f'{T}/R.txt', encoding='utf-8')}
    for (name, folder), pkg in zip(libs, packages):
        if pkg in ('com.lanmo.android.lab', 'unnamed') or not os.path.exists(f'{folder}/R.txt'):
            continue
        classes = {}
        for line in open(f'{folder}/R.txt', encoding='utf-8'):
            key = tuple(line.split(' ', 3)[:3])
            if len(key) == 3:  # a name that no linked folder holds (e.g. only in -v31) keeps the library's 0
                kind, rtype, rname, value = values.get(key, line.strip()).split(' ', 3)
                classes.setdefault(rtype, []).append(f'    public static {kind} {rname} = {value};')
        if classes:
            os.makedirs(f'{GEN}/{pkg.replace(".", "/")}', exist_ok=True)
            with open(f'{GEN}/{pkg.replace(".", "/")}/R.java', 'w', encoding='utf-8') as f:
                f.write(f'package {pkg};\n\npublic final class R {{\n')
                for rtype, fields in sorted(classes.items()):
                    f.write(f'  public static final class {rtype} {{\n' + '\n'.join(fields) + '\n  }\n')
                f.write('}\n')

    jars = [p for p in open(f'{T}/maven-classpath.txt').read().strip().split(':') if p and not p.endswith('.aar')]
    jars += [f'{os.path.abspath(folder)}/classes.jar' for _, folder in libs]
    open(f'{T}/classpath.txt', 'w').write(':'.join(jars) + '\n')
    print(f'link_resources: {len(libs)} AARs, {len(res_dirs)} resource folders linked')


if __name__ == '__main__':
    main()
