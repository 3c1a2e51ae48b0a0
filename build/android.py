#!/usr/bin/env python3
"""Android part of the Maven build: unpacks the AARs that maven-dependency-plugin copied to target/aars
(classes into target/classes, res into target/aar-res), links the app's res/ with them through Debian's aapt,
writes R for the app's packages and the libraries into target/generated-r, and the resource APK, merged
manifest and Robolectric's test_config.properties into target/."""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['net.elraria', 'net.elraria.views', 'net.elraria.extensions', 'net.elraria.resourceSystem']
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def unpack_aars():
    classes, res_root = f'{TARGET}/classes', f'{TARGET}/aar-res'
    marker = f'{res_root}/.done'
    if os.path.exists(marker):
        return
    shutil.rmtree(res_root, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(f'{TARGET}/aars/*.aar')):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar = f'{TARGET}/tmp.jar'
                    with open(jar, 'wb') as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if not member.endswith('module-info.class'):
                                j.extract(member, classes)
                    os.remove(jar)
                elif entry.startswith('res/') or entry in ('AndroidManifest.xml', 'R.txt'):
                    z.extract(entry, f'{res_root}/{name}')
    open(marker, 'w').close()


def fix_library_res(lib_res):
    """aapt 10 rejects a few constructs that newer libraries use; rewrite the unpacked copies."""
    values = [p for r in lib_res for p in glob.glob(f'{r}/values*/*.xml')]
    macros = {}
    for path in values:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
    for _ in range(3):
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], v) for k, v in macros.items()}

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    for path in [p for r in lib_res for p in glob.glob(f'{r}/*/*.xml')]:
        text = original = open(path, encoding='utf-8').read()
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        if path in values:
            text = re.sub(r'<macro [^>]*>.*?</macro>', '', text, flags=re.S)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
        elif '/layout' in path:
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            open(path, 'w', encoding='utf-8').write(text)


def newer_framework_apk(lib_dirs):
    """A small 'android' package holding the API 30-35 framework resources the libraries name, with the real ids
    read off android-all's android.R, linked as a second -I."""
    out = f'{TARGET}/framework-extra.apk'
    if os.path.exists(out):
        return out
    names = {}
    for d in lib_dirs:
        for path in glob.glob(f'{d}/**/*.xml', recursive=True):
            for kind, name in re.findall(r'@android:(attr|color|dimen|style|drawable)/([A-Za-z0-9_.]+)', open(path, encoding='utf-8').read()):
                names.setdefault(kind, set()).add(name)
            for name in re.findall(r'(?:name="|\?)android:([A-Za-z0-9_]+)', open(path, encoding='utf-8').read()):
                names.setdefault('attr', set()).add(name)
    jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
    ids, old = {}, {}
    for kind in names:
        cls = f'android.R${kind}'
        text = subprocess.run(['javap', '-constants', '-cp', jar, cls], capture_output=True, text=True).stdout
        ids[kind] = dict(re.findall(r'int (\w+) = (\d+);', text))
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    for kind, name in re.findall(r'android:(\w+)/([\w.]+): ', dump):
        old.setdefault(kind, set()).add(name)
    work = f'{TARGET}/framework-extra'
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(f'{work}/res/values')
    values, public = [], []
    for kind, wanted in sorted(names.items()):
        for name in sorted(wanted):
            key = name.replace('.', '_')
            if key not in ids.get(kind, {}) or name in old.get(kind, set()):
                continue
            value = {'attr': '<attr name="%s" format="reference|color|dimension|float|integer|boolean|string|enum|flags"/>',
                     'color': '<color name="%s">#ff000000</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
                     'style': '<style name="%s"/>', 'drawable': '<drawable name="%s">#00000000</drawable>'}[kind] % name
            values.append(value)
            public.append(f'<public type="{kind}" name="{name}" id="0x{int(ids[kind][key]):08x}"/>')
    open(f'{work}/res/values/values.xml', 'w').write('<resources>\n' + '\n'.join(values) + '\n</resources>\n')
    open(f'{work}/res/values/public.xml', 'w').write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    open(f'{work}/AndroidManifest.xml', 'w').write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', f'{work}/AndroidManifest.xml', '-S', f'{work}/res',
                    '-I', FRAMEWORK, '-F', out], check=True)
    return out


def library_package(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def merge_manifest(libs):
    """The app's manifest plus the components and meta-data that the libraries declare (Robolectric's
    PackageManager reads them, e.g. Firebase's component registrars)."""
    app = open('src/main/AndroidManifest.xml', encoding='utf-8').read()
    app_id = library_package('src/main/AndroidManifest.xml')
    parts, discovery = [], []
    for lib in libs:
        text = open(f'{lib}/AndroidManifest.xml', encoding='utf-8').read().replace('${applicationId}', app_id)
        body = re.search(r'<application[^>]*?(?:/>|>(.*?)</application>)', text, flags=re.S)
        if not body or not body.group(1):
            continue
        for comp in re.finditer(r'<(service|provider|receiver|activity)\b[^>]*?(?:/>|>.*?</\1>)', body.group(1), flags=re.S):
            block = re.sub(r'\s+tools:\w+="[^"]*"', '', comp.group(0))
            if 'com.google.firebase.components.ComponentDiscoveryService' in block:
                discovery += re.findall(r'<meta-data[^>]*/>', block)
            elif re.search(r'android:name="([^"]+)"', block).group(1) not in app:
                parts.append(block)
    if discovery:
        parts.append('<service android:name="com.google.firebase.components.ComponentDiscoveryService" android:exported="false">'
                     + ''.join(discovery) + '</service>')
    merged = app.replace('</application>', '\n'.join(parts) + '\n</application>')
    open(f'{TARGET}/AndroidManifest.xml', 'w', encoding='utf-8').write(merged)


def main():
    unpack_aars()
    libs = sorted(d for d in glob.glob(f'{TARGET}/aar-res/*') if os.path.isdir(d))
    lib_res = [f'{d}/res' for d in libs if os.path.isdir(f'{d}/res')]
    packages = list(APP_PACKAGES)
    for d in libs:
        if os.path.exists(f'{d}/R.txt') and os.path.getsize(f'{d}/R.txt') and os.path.exists(f'{d}/AndroidManifest.xml'):
            pkg = library_package(f'{d}/AndroidManifest.xml')
            if pkg not in packages:
                packages.append(pkg)
    marker = f'{TARGET}/aar-res/.fixed'
    if not os.path.exists(marker):
        fix_library_res(lib_res)
        open(marker, 'w').close()
    extra = newer_framework_apk(lib_res)
    merge_manifest(libs)
    gen = f'{TARGET}/generated-r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', f'{TARGET}/AndroidManifest.xml',
           '-S', 'src/main/res'] + sum((['-S', r] for r in lib_res), []) + \
          ['-I', FRAMEWORK, '-I', extra, '-J', gen, '-F', f'{TARGET}/resources.ap_', '--extra-packages', ':'.join(packages)]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)
    config = f'{TARGET}/test-classes/com/android/tools'
    os.makedirs(config, exist_ok=True)
    with open(f'{config}/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(TARGET)}/AndroidManifest.xml\n'
                f'android_resource_apk={os.path.abspath(TARGET)}/resources.ap_\n'
                f'android_custom_package=net.elraria\n')


if __name__ == '__main__':
    main()
