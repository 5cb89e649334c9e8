#!/usr/bin/env python3
"""Build step run by Maven at generate-sources.

prepare.py app [listed|all]  (app/pom.xml): copies src/main/java less the files named in
   buildtools/left-out.txt to app/target/app-src (with all, every file: the trial compile).
prepare.py app apart  (app/pom.xml, after the tests compile): see keep_apart.
prepare.py libs  (libs/pom.xml):
1. Unpacks each AAR that Maven copied to libs/target/aars: its classes.jar and libs/*.jar into
   libs/target/classes, its res/ into libs/target/aar-res with the few rewrites that Debian's
   aapt 1 needs.
2. Runs aapt over src/main/res and the AARs' res (and src/main/assets): the app's R class and
   libs/target/resources.ap_.
3. Writes each library's R class from its R.txt with the app's ids.
4. Writes Robolectric's com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MODE = sys.argv[1]
T = os.path.join(ROOT, MODE, 'target')
APP_PACKAGE = 'com.simpplr.cb.envestnet'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
# attributes that Debian's framework-res (API 29) lacks
MISSING_ATTRS = re.compile(r'android:(lStar|system_\w+|\w*[Nn]eutral\w*)\b')


def copy_tree(src, dst, left, prefix=''):
    shutil.rmtree(dst, ignore_errors=True)
    for dp, dn, fn in os.walk(src):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if prefix + rel in left:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def copy_sources(all_files):
    """left-out.txt names src/main/java files by their path below it, stand-ins as stubs/sdk/..."""
    left = set()
    for line in open(os.path.join(ROOT, 'buildtools/left-out.txt')):
        line = line.split('#')[0].strip()
        if line and not (all_files and not line.startswith('stubs/')):
            left.add(line)
    skip = os.path.join(T, 'trial-skip.txt')  # the trial's Kotlin files with errors (trial-compile.sh)
    if all_files and os.path.exists(skip):
        left |= {l.strip() for l in open(skip) if l.strip()}
    copy_tree(os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'app-src'), left)
    copy_tree(os.path.join(ROOT, 'stubs/sdk'), os.path.join(T, 'stubs-src'), left, 'stubs/sdk/')


def unpack(aar_dir, classes_dir):
    libs = []
    if not os.path.isdir(aar_dir):
        return libs
    for f in sorted(os.listdir(aar_dir)):
        if not f.endswith('.aar'):
            continue
        out = os.path.join(T, 'aar', f[:-4])
        stamp = os.path.join(out, '.unpacked')
        if not os.path.exists(stamp) or not os.path.exists(os.path.join(classes_dir, '.aar-' + f)):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            libdir = os.path.join(out, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            os.makedirs(classes_dir, exist_ok=True)
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                                continue
                            z.extract(n, classes_dir)
            open(stamp, 'w').close()
            open(os.path.join(classes_dir, '.aar-' + f), 'w').close()
        libs.append(out)
    return libs


def dedupe_attrs(m):
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'<attr name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
    text = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)
    text = re.sub(r'\s*<attr name="android:(lStar|system_\w+)"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:(lStar|system_\w+)">[^<]*</item>', '', text)
    # aapt 1 takes no format on a declare-styleable's android: attribute
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    # fraction and float dimens written as <dimen> (a fraction becomes the nearest plain size)
    text = re.sub(r'(<dimen name="[^"]+">)(-?[0-9.]+)%(</dimen>)', r'\1\2dp\3', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" format="float" type="dimen">\2</item>', text)
    return text


MACROS = {}


def collect_macros(lib):
    for dp, dn, fn in os.walk(os.path.join(lib, 'res')):
        for f in fn:
            if os.path.basename(dp).startswith('values') and f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dp, f), encoding='utf-8').read()):
                    MACROS[m.group(1)] = m.group(2).strip()


def expand_macros(text):
    for _ in range(5):
        text = re.sub(r'@macro/(\w+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return text


def fix_res(lib):
    src = os.path.join(lib, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    dst = os.path.join(T, 'aar-res', os.path.basename(lib))
    if os.path.isdir(dst):
        return dst
    for dp, dn, fn in os.walk(src):
        if re.search(r'-v3[1-9]\b', os.path.basename(dp)):
            continue  # newer than Debian's framework-res
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), src)
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy2(os.path.join(dp, f), out)
                continue
            text = expand_macros(open(os.path.join(dp, f), encoding='utf-8').read())
            if os.path.basename(dp).startswith('values'):
                text = fix_values(text)
            else:
                text = re.sub(r'\s' + MISSING_ATTRS.pattern + r'="[^"]*"', '', text)
                # aapt 1 wants the first mention of an id to create it
                text = re.sub(r'"@id/', '"@+id/', text)
            open(out, 'w', encoding='utf-8').write(text)
    return dst


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    syms = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


# packages whose SDK no registry serves, whose code reads the app's ids through their own R
EXTRA_R = ['sdk.pendo.io']


def write_r(pkg, by_type, gen):
    out = [f'package {pkg};\n\npublic final class R {{']
    for typ in sorted(by_type):
        out.append(f'  public static final class {typ} {{')
        for kind, name, value in sorted(by_type[typ], key=lambda x: x[1]):
            out.append(f'    public static final {kind} {name} = {value};')
        out.append('  }')
    out.append('}\n')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out))


def write_lib_r(libs, app_syms, gen):
    by_type = {}
    for (typ, name), (kind, value) in app_syms.items():
        by_type.setdefault(typ, []).append((kind, name, value))
    for pkg in EXTRA_R:
        write_r(pkg, by_type, gen)
    seen = set()
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        man = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(man) or os.path.getsize(rtxt) == 0:
            continue
        pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
        if pkg == APP_PACKAGE or pkg in seen:
            continue
        seen.add(pkg)
        by_type = {}
        for (typ, name), (kind, _) in read_symbols(rtxt).items():
            # an index of an android: attribute that Debian's framework-res lacks (lStar) reads the
            # library's own attribute of that name, which the styleable holds as well
            own = (typ, name.replace('_android_', '_', 1))
            if (typ, name) in app_syms or own in app_syms:
                by_type.setdefault(typ, []).append((kind, name, app_syms.get((typ, name), app_syms.get(own))[1]))
        write_r(pkg, by_type, gen)


def keep_apart():
    """After the tests compile: the app's own classes in androidx.appcompat (shrunk names) move to
    app/target/own-appcompat, on the tests' class path, so that app/target/classes holds no
    androidx/appcompat folder, which ../shared/compiled takes for a module of library classes."""
    src = os.path.join(T, 'classes', 'androidx', 'appcompat')
    dst = os.path.join(T, 'own-appcompat', 'androidx', 'appcompat')
    shutil.rmtree(dst, ignore_errors=True)
    if os.path.isdir(src):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.move(src, dst)


def main():
    if MODE == 'app' and 'apart' in sys.argv[2:]:
        keep_apart()
        return
    if MODE == 'app':
        # a full compile each time: no class of an earlier build may stand in for a left-out file
        shutil.rmtree(os.path.join(T, 'classes'), ignore_errors=True)
        copy_sources('all' in sys.argv[2:])
        return
    libs = unpack(os.path.join(T, 'aars'), os.path.join(T, 'classes'))
    for l in libs:
        collect_macros(l)
    res = [r for r in (fix_res(l) for l in libs) if r]
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
           '--output-text-symbols', T, '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr)
        sys.exit('aapt failed')
    write_lib_r(libs, read_symbols(os.path.join(T, 'R.txt')), gen)
    cfg = os.path.join(T, 'classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={T}/resources.ap_\n'
                f'android_merged_manifest={MANIFEST}\n'
                f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
