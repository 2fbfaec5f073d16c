#!/usr/bin/env python3
"""Finds the sources that compile: starting from the given pending list (or none with --all), compiles (without kapt, which names no file when it fails), adds every
source that has an error to build/pending.txt, and repeats until the build passes. Usage: shrink.py [--all]."""
import os, re, subprocess, sys
P = 'build/pending.txt'
head = '# Sources not yet in the build (build/res.sh leaves them out); each change shrinks this list.\n'
pending = set() if '--all' in sys.argv else {l.strip() for l in open(P) if l.strip() and not l.startswith('#')}
err = re.compile(r'target/src/([^:\s]+\.(?:kt|java))')
syn = re.compile(r'generated-sources/synthetic/kotlinx/android/synthetic/main/(\w+)/')
all_sources = {os.path.relpath(os.path.join(r, f), 'src/main/java') for r, _, fs in os.walk('src/main/java') for f in fs}
for round in range(40):
    open(P, 'w').write(head + ''.join(f + '\n' for f in sorted(pending)))
    r = subprocess.run(['mvn', '-B', '-q', '-o', 'compile', '-Dkapt.phase=none'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('target/shrink.log', 'w').write(out)
    if r.returncode == 0:
        print(f'round {round}: build passes with {len(pending)} pending'); break
    bad = {m.group(1) for line in out.splitlines() if 'ERROR' in line or line.startswith('e:') for m in [err.search(line)] if m}
    # an error in a generated synthetic accessor belongs to the sources that import its layout
    for lay in set(syn.findall(out)):
        imp = re.compile(r'import kotlinx\.android\.synthetic\.main\.%s[.\s]' % lay)
        bad |= {f for f in all_sources - pending if imp.search(open('src/main/java/' + f, encoding='utf-8').read())}
    print(f'round {round}: {len(bad)} files with errors'); sys.stdout.flush()
    if not bad - pending:
        print('errors outside src/main/java (see target/shrink.log)'); sys.exit(1)
    pending |= bad
