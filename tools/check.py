#!/usr/bin/env python3
"""Compile-checks files against the tree as it stands, outside Maven (nothing under target/classes is touched).

    python3 tools/check.py PATH...          PATHs: files or folders, under src/main/java or stubs/lib
    python3 tools/check.py --grow PATH...   drop the PATH files that fail, round after round, and list the rest

The set compiled is every committed file not in pom.xml's exclude list, the PATH files, and the files not
committed yet (other work in progress) that compile with them; these are dropped silently when they fail.
It prints the errors of the PATH files, and of any included file that the change breaks.
Run `python3 tools/android_build.py .` first when resources changed (it regenerates the R classes).
At most three checks compile at a time on this machine; the others wait."""
import fcntl
import glob
import os
import subprocess
import sys
import tempfile
import time

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import exclude_fixpoint as fx  # noqa: E402


def expand(args):
    srcs = fx.all_sources()
    real = {os.path.realpath(p): rel for rel, p in srcs.items()}
    out = set()
    for a in args:
        p = os.path.realpath(a)
        if os.path.isdir(p):
            out |= {rel for rp, rel in real.items() if rp.startswith(p + os.sep)}
        elif p in real:
            out.add(real[p])
        else:
            rel = next((r for r in srcs if r == a or a.endswith('/' + r)), None)
            if rel is None:
                sys.exit('not a source under src/main/java or stubs/lib: ' + a)
            out.add(rel)
    return srcs, real, out


def slot():
    d = os.path.join(tempfile.gettempdir(), 'check-slots')
    os.makedirs(d, exist_ok=True)
    while True:
        for i in range(3):
            f = open(os.path.join(d, str(i)), 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(3)


def main():
    grow = '--grow' in sys.argv
    args = [a for a in sys.argv[1:] if not a.startswith('--')]
    srcs, real, mine = expand(args)
    excl = set(fx.current_excludes())
    committed = set()
    for root in ('src/main/java/', 'stubs/lib/'):
        out = subprocess.run(['git', 'ls-tree', '-r', '--name-only', 'HEAD', root], cwd=fx.base,
                             capture_output=True, text=True).stdout.split()
        committed |= {p[len(root):] for p in out}
    included = (set(srcs) & committed) - excl - mine
    pending = set(srcs) - committed - excl - mine
    cand = included | mine | pending
    cp = fx.classpath()
    rfiles = fx.r_sources()
    os.environ.setdefault('CHECK_XMX', '2500m')
    lock = slot()
    try:
        while True:
            kout = tempfile.mkdtemp(prefix='ck-kt-')
            jout = tempfile.mkdtemp(prefix='ck-jv-')
            kt = sorted(srcs[r] for r in cand if r.endswith('.kt'))
            java = sorted(srcs[r] for r in cand if r.endswith('.java'))
            log = fx.run_kotlinc(kt, java + rfiles, cp, kout) if kt else ''
            bad = {f for f in fx.failing(log) if f.endswith('.kt')}
            if not bad:
                log = fx.run_javac(java + rfiles, cp + [kout], jout)
                bad = set(fx.failing(log))
            bad_rel = {real[f] for f in bad if f in real}
            broken = sorted(bad_rel & included)
            failing_mine = sorted(bad_rel & mine)
            if bad_rel & pending:
                dropped = bad_rel & pending
                pending -= dropped
                cand -= dropped
                continue
            if grow and failing_mine and not broken:
                print('dropping %d failing: %s' % (len(failing_mine), ' '.join(failing_mine)), flush=True)
                cand -= set(failing_mine)
                mine -= set(failing_mine)
                continue
            break
    finally:
        lock.close()
    wanted = {os.path.realpath(srcs[r]) for r in failing_mine + broken}
    show = False
    for line in log.splitlines():
        m = fx.ERR.match(line)
        if m:
            show = os.path.realpath(os.path.join(fx.base, m.group(1))) in wanted
        elif line.endswith(' errors') or line.endswith(' error'):
            show = False
        if show:
            print(line)
    for r in broken:
        print('BROKEN (was compiling): ' + r)
    print('%d of the given files compile, %d fail' % (len(mine) - len(failing_mine), len(failing_mine)))
    if grow:
        for r in sorted(mine):
            print('compiles: ' + r)
    sys.exit(1 if failing_mine or broken else 0)


main()
