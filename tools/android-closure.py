#!/usr/bin/env python3
"""Maintenance helper (NOT run by the build): computes the Gradle-like (highest version wins,
<dependencyManagement> constraints honoured) closure of the Android libraries and writes it, one
pinned <dependency> per artifact, between the BEGIN/END android closure markers of pom.xml.
Run it again after changing a version. Reads POMs from ~/.m2, fetching missing ones with mvn.

usage: android-closure.py pom.xml     (roots from android-closure.roots next to this script)
       android-closure.py [--update pom.xml] [--report] [--force g:a:v]... g:a:v... [--test g:a:v]...
  --report  print each artifact with the versions requested and by whom, instead of XML
roots file: one g:a:v per line, "test g:a:v" for test-only roots, # comments
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
EXPAND = ('androidx.', 'com.google.android.', 'com.google.firebase', 'com.github.bumptech.glide',
          'com.google.android.datatransport', 'com.google.android.gms', 'org.jetbrains.kotlin', 'de.hdodenhof')
NS = '{http://maven.apache.org/POM/4.0.0}'
CONS = {}


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ''))
        else:
            # pre-release qualifiers sort lower than release
            out.append((0, 0, p))
    return out


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    d = tempfile.mkdtemp()
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
        f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
        for g, a, v in missing)
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        '<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>'
        f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', 'dependency:resolve', '-DexcludeTransitive=true'], cwd=d,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for c in missing:
        if not os.path.exists(pom_path(*c)):
            print('WARN: could not fetch pom', ':'.join(c), file=sys.stderr)


def parse(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return 'jar?', []
    t = ET.parse(p).getroot()
    pk = t.findtext(NS + 'packaging') or 'jar'
    deps = []
    ds = t.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            scope = d.findtext(NS + 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '') == 'true':
                continue
            dv = (d.findtext(NS + 'version') or '').strip('[]')
            deps.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), dv,
                         d.findtext(NS + 'type') or 'jar', scope))
    cons = []
    dm = t.find(NS + 'dependencyManagement')
    if dm is not None and dm.find(NS + 'dependencies') is not None:
        for d in dm.find(NS + 'dependencies').findall(NS + 'dependency'):
            if (d.findtext(NS + 'scope') or '') == 'import':
                continue
            cons.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'),
                         (d.findtext(NS + 'version') or '').strip('[]')))
    CONS[(g, a, v)] = cons
    return pk, deps


def resolve(roots, force=None):
    force = force or {}
    rootkeys = [(g, a) for g, a, _ in roots]
    sel = {(g, a): v for g, a, v in roots}
    sel.update(force)
    while True:
        req = {}
        info = {}
        seen = set()
        expanded = {}
        frontier = list(rootkeys)
        while frontier:
            fetch([(g, a, sel[(g, a)]) for g, a in frontier if (g, a) not in seen and (g, a) in sel and g.startswith(EXPAND)])
            nxt = []
            for ga in frontier:
                if ga in seen:
                    continue
                seen.add(ga)
                g, a = ga
                v = sel[ga]
                expanded[ga] = v
                if not g.startswith(EXPAND):
                    info[ga] = ('jar', [])
                    continue
                pk, deps = parse(g, a, v)
                info[ga] = (pk, deps)
                for dg, da, dv, dt, sc in deps:
                    req.setdefault((dg, da), {}).setdefault(dv, []).append(f'{a}:{v}({dt})')
                    nxt.append((dg, da))
            for ga, vs in req.items():
                best = max(vs, key=vkey)
                if ga in force:
                    best = force[ga]
                cur = sel.get(ga)
                if cur is None or (ga not in force and ga not in rootkeys and vkey(best) > vkey(cur)):
                    sel[ga] = best
            frontier = nxt
        for ga in list(seen):
            for cg, ca, cv in CONS.get((ga[0], ga[1], sel[ga]), []):
                if (cg, ca) in req and cv:
                    req[(cg, ca)].setdefault(cv, []).append(f'{ga[1]}:{sel[ga]}(constraint)')
        changed = False
        for ga, vs in req.items():
            best = max(vs, key=vkey)
            if ga in force or ga in rootkeys:
                continue
            if sel.get(ga) != best:
                sel[ga] = best
                changed = True
        if any(expanded.get(ga) != sel.get(ga) for ga in expanded):
            changed = True
        if not changed:
            return sel, info, req, seen


# POMs of these plain jars ask for AARs as jars; exclude those transitive deps
JAR_EXCLUSIONS = {
    ('org.jetbrains.kotlinx', 'kotlinx-coroutines-play-services'): [('com.google.android.gms', 'play-services-tasks')],
}


def xml(sel, info, seen, test_only):
    out = []
    for ga in sorted(seen):
        pk = info.get(ga, ('jar',))[0]
        typ = {'aar': '<type>aar</type>', 'pom': '<type>pom</type>'}.get(pk, '')   # pom: Kotlin 2 stubs
        sc = '<scope>test</scope>' if ga in test_only else ''
        ex = []
        if ga[0].startswith(EXPAND):
            ex = [('*', '*')]   # the list is the full closure: Maven must not resolve Gradle POMs itself
        ex += JAR_EXCLUSIONS.get(ga, [])
        excl = ''.join(f'<exclusion><groupId>{g}</groupId><artifactId>{a}</artifactId></exclusion>' for g, a in ex)
        excl = f'<exclusions>{excl}</exclusions>' if excl else ''
        out.append(f'    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>'
                   f'<version>{sel[ga]}</version>{typ}{sc}{excl}</dependency>')
    return '\n'.join(out) + '\n'


def main():
    args = sys.argv[1:]
    if len(args) == 1 and args[0].endswith('.xml'):
        rf = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'android-closure.roots')
        args = ['--update', args[0]]
        for line in open(rf):
            line = line.split('#')[0].split()
            if line:
                args += ['--test', line[1]] if line[0] == 'test' else [line[0]]
    force, roots, troots, pom, report = {}, [], [], None, False
    while args:
        x = args.pop(0)
        if x == '--force':
            g, a, v = args.pop(0).split(':'); force[(g, a)] = v
        elif x == '--test':
            troots.append(tuple(args.pop(0).split(':')))
        elif x == '--update':
            pom = args.pop(0)
        elif x == '--report':
            report = True
        else:
            roots.append(tuple(x.split(':')))
    sel, info, req, seen = resolve(roots + troots, force)
    main_seen = resolve(roots, force)[3] if troots else seen
    test_only = seen - main_seen
    if report:
        for ga in sorted(seen):
            vs = req.get(ga, {})
            rq = '; '.join(f'{v}<-{",".join(r)}' for v, r in sorted(vs.items(), key=lambda x: vkey(x[0])))
            flag = '  !!DOWNGRADED' if vs and vkey(max(vs, key=vkey)) > vkey(sel[ga]) else ''
            print(f'{info.get(ga, ("?",))[0]:4} {ga[0]}:{ga[1]}:{sel[ga]}{flag}    [{rq}]')
        return
    text = xml(sel, info, seen, test_only)
    if not pom:
        sys.stdout.write(text)
        return
    s = open(pom).read()
    b, e = '    <!-- BEGIN android closure -->\n', '    <!-- END android closure -->'
    s = s[:s.index(b) + len(b)] + text + s[s.index(e):]
    open(pom, 'w').write(s)


if __name__ == '__main__':
    main()
