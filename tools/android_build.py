#!/usr/bin/env python3
"""Build-time glue for Maven (run by maven-antrun-plugin in generate-sources), standing in for what the
Android Gradle plugin would do:
1. extracts target/aar-files/*.aar -> target/aar/<name>/ ; their classes.jar + libs/*.jar -> target/classes
   (test AARs -> target/test-classes), keeping META-INF/*.kotlin_module;
2. makes each AAR's res/ digestible for Debian's aapt (tools/prep_res.py) and runs aapt once over the app's
   res and every AAR's res: R.java for the app package and its module packages, each AAR's R from its own
   R.txt with the merged ids, and the linked resources in target/resources.ap_ (loaded by Robolectric);
3. writes target/sources: links to the sources in src/main/java and stubs/lib less the exclude list of
   pom.xml, the source directory of the build, so that kotlinc and javac compile the same set;
4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(base, 'target')
tools = os.path.join(base, 'tools')
FW = '/usr/share/android-framework-res/framework-res.apk'
# packages of the project's own modules whose code uses its own R (the first commit holds the R of
# com.ixvodor.message_tip_view and com.ixvodor.date_picker_view itself)
# the app's namespace (its R class and the manifest's relative class names) and its application id, as
# BuildConfig.APPLICATION_ID gives it
NAMESPACE = 'com.ixvodor.wewinprinterprofessional'
APPLICATION_ID = 'com.milalia.intl'
MODULE_PACKAGES = ['com.base.model', 'com.ixvodor.dialog', 'com.ixvodor.views_editor_layout',
                   'com.ixvodor.popup_menu_view']


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            keep_meta = n.startswith('META-INF/services/') or n.endswith('.kotlin_module')
            if n.upper().startswith('META-INF/') and not keep_meta:
                continue
            out = os.path.join(dest, n)
            if os.path.exists(out):
                if not n.endswith('.kotlin_module'):
                    continue
                # Kotlin finds top-level functions through META-INF/*.kotlin_module: never drop one on a name clash
                k = 2
                while os.path.exists(out[:-len('.kotlin_module')] + '_%d.kotlin_module' % k):
                    k += 1
                out = out[:-len('.kotlin_module')] + '_%d.kotlin_module' % k
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src, open(out, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def extract(aar_dir, out_root, classes_dest):
    names = []
    stamp_dir = os.path.join(out_root, '.done')
    os.makedirs(stamp_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(out_root, name)
        stamp = os.path.join(stamp_dir, name)
        marker = os.path.join(classes_dest, '.aar-' + name)
        if not (os.path.exists(stamp) and os.path.exists(marker)):
            if os.path.exists(d):
                shutil.rmtree(d)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            for j in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(j):
                    unzip_jar(j, classes_dest)
            open(stamp, 'w').close()
            os.makedirs(classes_dest, exist_ok=True)
            open(marker, 'w').close()
        names.append(name)
    return names


def package_of(aar_dir):
    m = re.search(r'package="([^"]+)"', open(os.path.join(aar_dir, 'AndroidManifest.xml')).read())
    return m.group(1) if m else None


def read_rtxt(path):
    syms = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(gen, pkg, by_type):
    out = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(by_type):
        out.append('  public static final class %s {' % typ)
        for k, nm, v in sorted(by_type[typ], key=lambda x: x[1]):
            if k == 'int[]':
                out.append('    public static final int[] %s = %s;' % (nm, v))
            else:
                out.append('    public static final int %s = %s;' % (nm, v))
        out.append('  }')
    out.append('}')
    pd = os.path.join(gen, *pkg.split('.'))
    os.makedirs(pd, exist_ok=True)
    open(os.path.join(pd, 'R.java'), 'w').write('\n'.join(out) + '\n')


def merged_manifest():
    """The manifest as the Gradle build would merge it: the package is the application id (the process
    and package name at run time) and relative class names are resolved against the namespace, the
    package of the R class."""
    src = open(os.path.join(base, 'src', 'main', 'AndroidManifest.xml')).read()
    ns = re.search(r'package="([^"]+)"', src).group(1)
    if ns != NAMESPACE:
        sys.exit('the manifest package must be the namespace ' + NAMESPACE)
    out = re.sub(r'(android:name=")\.', r'\g<1>' + NAMESPACE + '.', src)
    out = out.replace('package="%s"' % NAMESPACE, 'package="%s"' % APPLICATION_ID, 1)
    path = os.path.join(T, 'merged', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(out)
    return path


def excluded_paths():
    pom = open(os.path.join(base, 'pom.xml')).read()
    block = pom[pom.index('EXCLUDES-BEGIN'):pom.index('EXCLUDES-END')]
    return set(re.findall(r'<exclude>([^<]+)</exclude>', block))


def kotlin_tree():
    """Links to every source kotlinc must see: the included files of src/main/java and stubs/lib."""
    out = os.path.join(T, 'sources')
    if os.path.exists(out):
        shutil.rmtree(out)
    skip = excluded_paths()
    n = 0
    for root in (os.path.join(base, 'src', 'main', 'java'), os.path.join(base, 'stubs', 'lib')):
        for dirpath, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), root)
                if rel in skip:
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(dirpath, f), dst)
                n += 1
    return n


def main():
    main_aars = extract(os.path.join(T, 'aar-files'), os.path.join(T, 'aar'), os.path.join(T, 'classes'))
    test_aars = extract(os.path.join(T, 'aar-test-files'), os.path.join(T, 'aar-test'),
                        os.path.join(T, 'test-classes'))
    manifest = merged_manifest()
    app_pkg = NAMESPACE
    gen = os.path.join(T, 'generated-sources', 'aapt')
    prep = os.path.join(T, 'aapt-res')
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    os.makedirs(prep, exist_ok=True)
    sargs = []
    for name in main_aars:
        d = os.path.join(T, 'aar', name)
        if os.path.isdir(os.path.join(d, 'res')):
            dst = os.path.join(prep, name, 'res')
            if not os.path.isdir(dst):
                subprocess.run([sys.executable, os.path.join(tools, 'prep_res.py'), os.path.join(d, 'res'), dst],
                               check=True, stdout=subprocess.DEVNULL)
            sargs += ['-S', dst]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FW,
           '--custom-package', NAMESPACE, '--extra-packages', ':'.join(MODULE_PACKAGES),
           '-S', os.path.join(base, 'src', 'main', 'res')] + sargs + \
          ['-J', gen, '--output-text-symbols', T, '-F', os.path.join(T, 'resources.ap_')]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    msgs = [l for l in (r.stdout + r.stderr).splitlines() if l.strip() and 'nothing matches overlay file' not in l]
    if msgs:
        print('\n'.join(msgs[:200]))
    if r.returncode != 0:
        sys.exit('aapt failed (%d)' % r.returncode)
    # Library R classes: the symbols each AAR declares in its R.txt, with the ids of the merged table
    merged = read_rtxt(os.path.join(T, 'R.txt'))
    done = {app_pkg, *MODULE_PACKAGES}
    for name in main_aars:
        d = os.path.join(T, 'aar', name)
        rt = os.path.join(d, 'R.txt')
        pkg = package_of(d)
        if not pkg or pkg in done or not os.path.exists(rt):
            continue
        done.add(pkg)
        by_type = {}
        for (typ, nm), (kind, _) in read_rtxt(rt).items():
            k, v = merged.get((typ, nm), (kind, '{ }' if kind == 'int[]' else '0'))
            by_type.setdefault(typ, []).append((k, nm, v))
        write_r(gen, pkg, by_type)
    n = kotlin_tree()
    cfgdir = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfgdir, exist_ok=True)
    with open(os.path.join(cfgdir, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_custom_package=%s\nandroid_merged_manifest=%s\n'
                % (os.path.join(T, 'resources.ap_'), app_pkg, manifest))
    print('android_build: %d main AARs, %d test AARs, %d R.java, %d sources, %d-byte resources.ap_'
          % (len(main_aars), len(test_aars), len(glob.glob(gen + '/**/R.java', recursive=True)), n,
             os.path.getsize(os.path.join(T, 'resources.ap_'))))


main()
