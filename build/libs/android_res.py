#!/usr/bin/env python3
"""The Android libraries for the build: each AAR's classes.jar merged into this module's classes, the libraries' res/ (from the unpacked AARs) made readable for Debian's
aapt, then one aapt call that writes R.java for the app and every library package and the resource
APK that Robolectric loads, and the test config that points Robolectric at both.

Usage: android_res.py <project dir> <target dir> [classes]
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.stopwatch.ex.rev'


def normalise(root):
    """Modern AAR res/ in the form aapt v1 (framework API 29) reads."""
    for d in glob.glob(root + '/*/res/*'):
        m = re.search(r'-v(\d+)(?:-|$)', os.path.basename(d))
        if m and int(m.group(1)) > 29:
            shutil.rmtree(d)
    files = glob.glob(root + '/*/res/**/*.xml', recursive=True)
    macros = {}
    for f in files:
        s = open(f, encoding='utf-8').read()
        for n, v in re.findall(r'<macro name="([^"]+)">\s*([^<]*?)\s*</macro>', s):
            macros[n] = v

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)

    for f in files:
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
        s = re.sub(r'<attr format="[^"]+" name="(android:[^"]+)"', r'<attr name="\1"', s)
        if '/layout' in f:
            s = s.replace('"@id/', '"@+id/')
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def merge_classes(project, target):
    """After javac (whose incremental build empties the classes folder): the AARs' classes, and
    the test config that points Robolectric at the resource APK and the manifest."""
    for jar in sorted(glob.glob(os.path.join(target, 'aar', '*', 'classes.jar'))):
        with zipfile.ZipFile(jar) as z:
            z.extractall(os.path.join(target, 'classes'),
                         [n for n in z.namelist() if not n.startswith('META-INF/versions')])
    conf = os.path.join(target, 'classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (os.path.join(target, 'res.apk'), os.path.join(project, 'src', 'main', 'AndroidManifest.xml'), APP_PACKAGE))



def main():
    project, target = sys.argv[1], sys.argv[2]
    if len(sys.argv) > 3 and sys.argv[3] == 'classes':
        return merge_classes(project, target)
    aars = os.path.join(target, 'aar')
    libres = os.path.join(target, 'aar-res')
    shutil.rmtree(libres, ignore_errors=True)
    packages, resdirs = [], []
    for f in sorted(glob.glob(aars + '/*.aar')):
        d = f[:-4]
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(f) as z:
            z.extractall(d)
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if pkg not in packages:
            packages.append(pkg)
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            shutil.copytree(os.path.join(d, 'res'), os.path.join(libres, os.path.basename(d), 'res'))
            resdirs.append(os.path.join(libres, os.path.basename(d), 'res'))
    normalise(libres)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'res.apk')
    manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', manifest, '-S', os.path.join(project, 'src', 'main', 'res')]
    for r in resdirs:
        cmd += ['-S', r]
    assets = os.path.join(project, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk,
            '--extra-packages', ':'.join(p for p in packages if p != APP_PACKAGE)]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    main()
