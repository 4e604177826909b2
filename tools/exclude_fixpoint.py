#!/usr/bin/env python3
"""Finds which sources of src/main/java and stubs/lib compile, and rewrites the exclude list of pom.xml.

Run after `mvn -q generate-sources` (it needs target/aar and the generated R classes):
    python3 tools/exclude_fixpoint.py [--write] [--keep-reasons]
It compiles the candidate set with kotlinc and javac outside Maven, drops every file that has an error,
and repeats until the set compiles; a file that depends on a dropped one fails in the next round.
The list only shrinks: a file outside the current list that fails is reported, not excluded.
Without --write it prints what it would change."""
import collections
import glob
import os
import re
import subprocess
import sys
import shutil
import tempfile
import time

base = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
T = os.path.join(base, 'target')
M2 = os.path.expanduser('~/.m2/repository')
ROOTS = [os.path.join(base, 'src', 'main', 'java'), os.path.join(base, 'stubs', 'lib')]
KOTLIN = '2.1.20'


def m2(group, art, ver):
    return os.path.join(M2, *group.split('.'), art, ver, '%s-%s.jar' % (art, ver))


def classpath():
    cpfile = os.path.join(T, 'cp.txt')
    if not os.path.exists(cpfile):
        subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                        '-Dmdep.includeScope=compile'], cwd=base, check=True)
    jars = [p for p in open(cpfile).read().strip().split(':') if p.endswith('.jar')]
    for d in sorted(glob.glob(os.path.join(T, 'aar', '*'))):
        jars += [j for j in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
                 if os.path.exists(j)]
    return jars


def r_sources():
    """A private copy of the generated R classes: tools/android_build.py may rewrite them meanwhile."""
    src = os.path.join(T, 'generated-sources', 'aapt')
    for _ in range(10):
        dst = tempfile.mkdtemp(prefix='r-')
        try:
            shutil.copytree(src, dst, dirs_exist_ok=True)
            return glob.glob(os.path.join(dst, '**', '*.java'), recursive=True)
        except (OSError, shutil.Error):
            time.sleep(5)
    sys.exit('could not copy ' + src)


def current_excludes():
    pom = open(os.path.join(base, 'pom.xml')).read()
    block = pom[pom.index('EXCLUDES-BEGIN'):pom.index('EXCLUDES-END')]
    return re.findall(r'<exclude>([^<]+)</exclude>', block)


def all_sources():
    out = {}
    for root in ROOTS:
        for dirpath, _, files in os.walk(root):
            for f in files:
                if f.endswith(('.java', '.kt')):
                    p = os.path.join(dirpath, f)
                    out[os.path.relpath(p, root)] = p
    return out


ERR = re.compile(r'^([^:\s]+\.(?:java|kt)):\d+')


def run_kotlinc(kt, java, cp, out):
    kcp = [m2('org.jetbrains.kotlin', 'kotlin-compiler', KOTLIN), m2('org.jetbrains.kotlin', 'kotlin-stdlib', KOTLIN),
           m2('org.jetbrains.kotlin', 'kotlin-script-runtime', KOTLIN), m2('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
           m2('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'),
           m2('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'),
           m2('org.jetbrains', 'annotations', '13.0')]
    plugin = m2('org.jetbrains.kotlin', 'kotlin-compose-compiler-plugin', KOTLIN)
    args = ['java', '-Xmx' + os.environ.get('CHECK_XMX', '4g'), '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
            '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xplugin=' + plugin,
            '-Xnullability-annotations=@android.annotation:warn', '-nowarn',
            '-cp', ':'.join(cp), '-d', out] + kt + java
    r = subprocess.run(args, capture_output=True, text=True, cwd=base)
    return checked(r, 'kotlinc')


def checked(r, what):
    """A failed run whose errors name no file (a crash, no memory) must not pass as a clean one."""
    out = r.stdout + r.stderr
    if r.returncode != 0 and not failing(out):
        sys.exit('%s failed without file errors (exit %d):\n%s' % (what, r.returncode, out[-3000:]))
    return out


def run_javac(java, cp, out):
    with tempfile.NamedTemporaryFile('w', suffix='.args', delete=False) as f:
        f.write('\n'.join('"%s"' % p for p in java))
        argfile = f.name
    args = ['javac', '-J-Xmx' + os.environ.get('CHECK_XMX', '6g'), '--release', '17', '-nowarn', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW',
            '-proc:none', '-encoding', 'UTF-8', '-cp', ':'.join(cp), '-d', out, '@' + argfile]
    r = subprocess.run(args, capture_output=True, text=True, cwd=base)
    os.unlink(argfile)
    return checked(r, 'javac')


def failing(log):
    bad = collections.Counter()
    for line in log.splitlines():
        m = ERR.match(line)
        if m and ': error:' in line:
            bad[os.path.realpath(os.path.join(base, m.group(1)))] += 1
    return bad


def main():
    write = '--write' in sys.argv
    srcs = all_sources()
    real = {os.path.realpath(p): rel for rel, p in srcs.items()}
    excl = set(current_excludes())
    candidates = set(srcs)
    cp = classpath()
    rfiles = r_sources()
    kout = tempfile.mkdtemp(prefix='kt-')
    jout = tempfile.mkdtemp(prefix='jv-')
    why = {}
    rnd = 0
    while True:
        rnd += 1
        # other work in the tree may delete or add files meanwhile: only compile what is there now
        present = all_sources()
        candidates &= set(present)
        srcs.update(present)
        kt = sorted(srcs[r] for r in candidates if r.endswith('.kt'))
        java = sorted(srcs[r] for r in candidates if r.endswith('.java'))
        bad = {}
        if kt:
            log = run_kotlinc(kt, java + rfiles, cp, kout)
            bad = {f: n for f, n in failing(log).items() if f.endswith('.kt')}
            for f in bad:
                why[real[f]] = 'kotlinc'
        if not bad:
            log = run_javac(java + rfiles, cp + [kout], jout)
            bad = failing(log)
            for f in bad:
                if f in real:
                    why[real[f]] = 'javac'
        bad_rel = {real[f] for f in bad if f in real}
        print('round %d: %d candidates, %d failing%s' % (rnd, len(candidates), len(bad_rel),
              (': ' + ' '.join(sorted(bad_rel))) if len(bad_rel) < 4 else ''), flush=True)
        if not bad_rel:
            break
        candidates -= bad_rel
    new_excl = set(srcs) - candidates
    tracked = set()
    for root in ('src/main/java/', 'stubs/lib/'):
        out = subprocess.run(['git', 'ls-tree', '-r', '--name-only', 'HEAD', root], cwd=base,
                             capture_output=True, text=True).stdout.split()
        tracked |= {p[len(root):] for p in out}
    regress = sorted((new_excl - excl) & tracked) if excl else []
    shrink = sorted(excl - new_excl)
    print('compiling: %d of %d; excluded now %d, before %d' % (len(candidates), len(srcs), len(new_excl), len(excl)))
    for r in regress:
        print('NEWLY FAILING (not excluded, fix it): ' + r)
    for r in shrink:
        print('now compiles: ' + r)
    for r in sorted(set(srcs) - tracked):
        print(('new, compiles: ' if r in candidates else 'new, fails: ') + r)
    with open(os.path.join(T, 'fixpoint-new-ok.txt'), 'w') as f:
        f.write(''.join(r + '\n' for r in sorted((set(srcs) - tracked) & candidates)))
    if write:
        # the list names files of the tree as committed that do not compile; it only shrinks
        keep = ((excl | new_excl) if excl else new_excl) & tracked
        keep -= set(shrink)
        keep &= set(srcs)
        rewrite(sorted(keep))


def rewrite(paths):
    """Writes the list grouped by package; a reason line per group comes from tools/exclude_reasons.txt."""
    reasons = {}
    rfile = os.path.join(base, 'tools', 'exclude_reasons.txt')
    if os.path.exists(rfile):
        for line in open(rfile):
            if '\t' in line:
                k, v = line.rstrip('\n').split('\t', 1)
                reasons[k] = v
    groups = collections.OrderedDict()
    for p in paths:
        key = next((k for k in sorted(reasons, key=len, reverse=True) if p.startswith(k)), os.path.dirname(p))
        groups.setdefault(key, []).append(p)
    lines = []
    for key in sorted(groups):
        lines.append('                <!-- %s: %s -->' % (key, reasons.get(key, 'uses classes, members or resources not written yet')))
        lines += ['                <exclude>%s</exclude>' % p for p in groups[key]]
    pom = open(os.path.join(base, 'pom.xml')).read()
    a = pom.index('\n', pom.index('EXCLUDES-BEGIN')) + 1
    b = pom.rindex('\n', 0, pom.index('EXCLUDES-END')) + 1
    pom = pom[:a] + '\n'.join(lines) + ('\n' if lines else '') + pom[b:]
    open(os.path.join(base, 'pom.xml'), 'w').write(pom)


if __name__ == '__main__':
    main()
