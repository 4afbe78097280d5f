#!/usr/bin/env python3
"""Gradle-style dependency closure for an Android app, computed outside Maven.

For every artifact, read its Gradle module metadata (.module) when published, follow
`available-at` to the android (androidJvm) / jvm variant, otherwise fall back to the POM
(effective model: parents, properties, dependencyManagement incl. imported BOMs).
Platform (BOM) dependencies are skipped, test/provided/system/optional are ignored,
runtime (= api + implementation) dependencies are followed, dependency constraints apply
to modules that are in the graph (as in Gradle), exclusions are honoured along paths,
and the highest requested version wins (conflict resolution by group:artifact).

Files are fetched with Maven only (throw-away pom with <type>module</type>/<type>pom</type>
dependencies, `mvn dependency:resolve`; artifacts whose POM cannot be read by Maven are fetched
one by one with `dependency:get -Dtransitive=false`, in parallel).

Usage: python3 resolve.py [roots.txt]
Roots file: one `group:artifact:version` a line ('#' comments). Output in the script dir:
  deps.tsv        group<TAB>artifact<TAB>version<TAB>type, dependents first
  deps-pom.xml    <dependency> fragment in the same order, `*:*` exclusions
  resolve-report.txt   notes (version changes, unserved versions, redirections)
"""
import json, os, re, subprocess, sys, functools, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

HERE = os.path.dirname(os.path.abspath(__file__))
M2 = os.path.expanduser('~/.m2/repository')
WORK = os.path.join(HERE, 'work')
os.makedirs(WORK, exist_ok=True)
MISSING_DB = os.path.join(WORK, 'missing.json')
LOG = open(os.path.join(WORK, 'resolve.log'), 'a')

# versions forced for a group:artifact (like a Gradle force / Maven dependencyManagement)
FORCE = {
    'org.jetbrains.kotlin:kotlin-stdlib': '2.4.21',
}
SKIP_SCOPES = {'test', 'provided', 'system', 'import'}

def log(*a):
    s = ' '.join(str(x) for x in a)
    print(s, file=LOG, flush=True)
    print(s, flush=True)

# ---------------------------------------------------------------- versions
_QUAL = {'dev': -1, 'alpha': 1, 'a': 1, 'beta': 2, 'b': 2, 'milestone': 3, 'm': 3,
         'rc': 4, 'cr': 4, 'snapshot': 5, '': 6, 'ga': 6, 'final': 6, 'release': 6, 'sp': 7}

def _vkey(v):
    toks = re.findall(r'\d+|[A-Za-z]+', v)
    key = []
    for t in toks:
        if t.isdigit():
            key.append((2, int(t), ''))
        else:
            q = _QUAL.get(t.lower())
            key.append((1, q, '') if q is not None else (0, 0, t.lower()))
    # trailing: release is greater than any qualifier-suffixed version: pad with release marker
    key.append((1, 6, ''))
    return key

def vcmp(a, b):
    ka, kb = _vkey(a), _vkey(b)
    for x, y in zip(ka, kb):
        if x != y:
            return -1 if x < y else 1
    if len(ka) == len(kb):
        return 0
    # longer numeric tail wins (1.0.1 > 1.0)
    longer, sign = (ka, 1) if len(ka) > len(kb) else (kb, -1)
    rest = longer[min(len(ka), len(kb)) - 1:]
    for t in rest:
        if t[0] == 2 and t[1] > 0:
            return sign
        if t[0] in (0, 1) and t != (1, 6, ''):
            return -sign if t < (1, 6, '') else sign
    return 0

vkey = functools.cmp_to_key(vcmp)

def vmax(vs):
    return max(vs, key=vkey)

RANGE_RE = re.compile(r'^[\[\(].*[\]\)]$')

def is_range(v):
    return bool(v) and (RANGE_RE.match(v.strip()) is not None or ',' in v or v.endswith('+'))

def in_range(v, spec):
    spec = spec.strip()
    if spec.endswith('+'):
        return v.startswith(spec[:-1])
    for part in re.findall(r'[\[\(][^\]\)]*[\]\)]', spec):
        lo_inc, hi_inc = part[0] == '[', part[-1] == ']'
        inner = part[1:-1]
        if ',' not in inner:
            if vcmp(v, inner.strip()) == 0:
                return True
            continue
        lo, hi = [x.strip() for x in inner.split(',', 1)]
        ok = True
        if lo:
            c = vcmp(v, lo)
            ok &= c > 0 or (lo_inc and c == 0)
        if hi:
            c = vcmp(v, hi)
            ok &= c < 0 or (hi_inc and c == 0)
        if ok:
            return True
    return False

def range_floor(spec):
    m = re.match(r'^[\[\(]\s*([^,\]\)]*)', spec.strip())
    return (m.group(1).strip() if m else spec.rstrip('+')) or '0'

# ---------------------------------------------------------------- local repository
def lpath(g, a, v, ext):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.{ext}')

def _load_missing():
    try:
        return set(json.load(open(MISSING_DB)))
    except Exception:
        return set()

MISSING = _load_missing()

def _save_missing():
    json.dump(sorted(MISSING), open(MISSING_DB, 'w'), indent=0)

def have(g, a, v, ext):
    return os.path.exists(lpath(g, a, v, ext))

def known_missing(g, a, v, ext):
    return f'{g}:{a}:{v}:{ext}' in MISSING

DEP_TMPL = ('<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            '<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
            '</exclusion></exclusions></dependency>')

def _throwaway(dirname, deps_xml):
    d = os.path.join(WORK, dirname)
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>tmp</groupId><artifactId>' + dirname + '</artifactId><version>1</version>'
                '<packaging>pom</packaging><dependencies>\n' + '\n'.join(deps_xml) +
                '\n</dependencies></project>\n')
    return d

def _mvn(d, *args):
    p = subprocess.run(['mvn', '-B', *args], cwd=d, capture_output=True, text=True)
    print(f'## mvn {" ".join(args)} in {d} rc={p.returncode}', file=LOG)
    print(p.stdout[-20000:], file=LOG, flush=True)
    return p.returncode, p.stdout

def _get_single(item):
    g, a, v, ext = item
    subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get',
                    '-Dtransitive=false', f'-Dartifact={g}:{a}:{v}:{ext}'],
                   cwd=WORK, capture_output=True, text=True)
    return item, have(*item)

def fetch(items):
    """Download the given (g,a,v,ext) files if not present / not known missing."""
    todo = sorted({it for it in items if not have(*it) and not known_missing(*it)})
    if not todo:
        return
    log(f'fetch: {len(todo)} files')
    singles = []
    batch = list(todo)
    for attempt in range(60):
        if not batch:
            break
        d = _throwaway('fetch', [DEP_TMPL.format(g=g, a=a, v=v, t=ext) for g, a, v, ext in batch])
        rc, out = _mvn(d, 'dependency:resolve')
        if rc == 0:
            break
        progress = False
        for m in re.finditer(r'Failed to read artifact descriptor for ([^\s:]+):([^\s:]+):([^\s:]+):([^\s:]+)', out):
            g, a, ext, v = m.groups()
            it = (g, a, v, ext)
            if it in batch:
                batch.remove(it); singles.append(it); progress = True
        miss = set()
        for m in re.finditer(r'could not be resolved: (.*?): (?:Could not|Failure)', out):
            for c in m.group(1).split(', '):
                miss.add(c.strip())
        for m in re.finditer(r'Could not find artifact (\S+)', out):
            miss.add(m.group(1))
        for c in miss:
            parts = c.split(':')
            if len(parts) == 4:
                g, a, ext, v = parts
                it = (g, a, v, ext)
                if it in batch:
                    batch.remove(it); MISSING.add(f'{g}:{a}:{v}:{ext}'); progress = True
        if not progress:
            log('fetch: unparsed failure, falling back to single gets')
            singles.extend(batch); batch = []
    if singles:
        log(f'fetch: {len(singles)} single gets')
        with ThreadPoolExecutor(8) as ex:
            for it, ok in ex.map(_get_single, singles):
                if not ok:
                    MISSING.add(':'.join(it))
    _save_missing()

def served_versions(gas):
    """Return {ga: [versions]} from maven-metadata-central.xml (fetched with a [0,) range)."""
    def mdfile(ga):
        g, a = ga.split(':')
        return os.path.join(M2, *g.split('.'), a, 'maven-metadata-central.xml')
    todo = [ga for ga in gas if not os.path.exists(mdfile(ga))]
    for attempt in range(20):
        if not todo:
            break
        d = _throwaway('versions', [DEP_TMPL.format(g=ga.split(':')[0], a=ga.split(':')[1], v='[0,)', t='pom')
                                    for ga in todo])
        _mvn(d, '-U', 'dependency:resolve')
        left = [ga for ga in todo if not os.path.exists(mdfile(ga))]
        if len(left) == len(todo):
            # failure before any metadata: try one at a time
            for ga in left:
                d = _throwaway('versions', [DEP_TMPL.format(g=ga.split(':')[0], a=ga.split(':')[1], v='[0,)', t='pom')])
                _mvn(d, '-U', 'dependency:resolve')
            break
        todo = left
    res = {}
    for ga in gas:
        try:
            root = ET.parse(mdfile(ga)).getroot()
            res[ga] = sorted({e.text.strip() for e in root.iter('version')}, key=vkey)
        except Exception:
            res[ga] = []
    return res

# ---------------------------------------------------------------- POM model
class NeedFiles(Exception):
    def __init__(self, items):
        self.items = items

def _strip(tag):
    return tag.split('}', 1)[-1]

def _child(e, name):
    for c in e:
        if _strip(c.tag) == name:
            return c
    return None

def _text(e, name, default=None):
    c = _child(e, name)
    return c.text.strip() if c is not None and c.text is not None else default

def _children(e, *path):
    cur = [e]
    for p in path:
        cur = [c for x in cur for c in x if _strip(c.tag) == p]
    return cur

@functools.lru_cache(maxsize=None)
def _parse_xml(path):
    data = open(path, 'rb').read()
    try:
        return ET.fromstring(data)
    except ET.ParseError:
        # some POMs carry junk/entities; retry leniently
        txt = data.decode('utf-8', 'replace')
        txt = re.sub(r'&(?!(amp|lt|gt|quot|apos|#\d+|#x[0-9a-fA-F]+);)', '&amp;', txt)
        return ET.fromstring(txt.encode())

def _interp(s, props, depth=0):
    if s is None or '${' not in s or depth > 10:
        return s
    def rep(m):
        k = m.group(1)
        return props.get(k, m.group(0))
    r = re.sub(r'\$\{([^}]+)\}', rep, s)
    return _interp(r, props, depth + 1) if r != s else r

_EFF = {}

def effective_pom(g, a, v):
    """Return dict(packaging, props, depmgmt{(g,a,type,cls):(v,scope)}, deps[...], relocation) or raise NeedFiles."""
    key = (g, a, v)
    if key in _EFF:
        return _EFF[key]
    if not have(g, a, v, 'pom'):
        if known_missing(g, a, v, 'pom'):
            return None
        raise NeedFiles([(g, a, v, 'pom')])
    root = _parse_xml(lpath(g, a, v, 'pom'))
    parent = None
    pe = _child(root, 'parent')
    if pe is not None:
        pg, pa, pv = _text(pe, 'groupId'), _text(pe, 'artifactId'), _text(pe, 'version')
        parent = effective_pom(pg, pa, pv)
    props = dict(parent['props']) if parent else {}
    pg = _text(root, 'groupId') or (parent['g'] if parent else g)
    pv = _text(root, 'version') or (parent['v'] if parent else v)
    pe_ = _child(root, 'properties')
    if pe_ is not None:
        for c in pe_:
            if isinstance(c.tag, str):
                props[_strip(c.tag)] = (c.text or '').strip()
    for k, val in {'project.groupId': pg, 'pom.groupId': pg, 'groupId': pg,
                   'project.version': pv, 'pom.version': pv, 'version': pv,
                   'project.artifactId': a, 'pom.artifactId': a, 'artifactId': a}.items():
        props[k] = val
    if parent:
        props['project.parent.version'] = parent['v']
        props['parent.version'] = parent['v']
        props['project.parent.groupId'] = parent['g']
    dm = dict(parent['depmgmt']) if parent else {}
    own_dm = {}
    imports = []
    for d in _children(root, 'dependencyManagement', 'dependencies', 'dependency'):
        dg, da = _interp(_text(d, 'groupId'), props), _interp(_text(d, 'artifactId'), props)
        dv = _interp(_text(d, 'version'), props)
        dt = _interp(_text(d, 'type', 'jar'), props)
        ds = _interp(_text(d, 'scope', ''), props)
        if ds == 'import' and dt == 'pom':
            imports.append((dg, da, dv))
            continue
        own_dm[(dg, da)] = (dv, ds)
    need = []
    for ig, ia, iv in imports:
        try:
            b = effective_pom(ig, ia, iv)
            if b:
                for k, val in b['depmgmt'].items():
                    dm.setdefault(k, val)
        except NeedFiles as e:
            need += e.items
    if need:
        raise NeedFiles(need)
    dm.update(own_dm)
    deps = list(parent['deps']) if parent else []
    for d in _children(root, 'dependencies', 'dependency'):
        dg, da = _interp(_text(d, 'groupId'), props), _interp(_text(d, 'artifactId'), props)
        dv = _interp(_text(d, 'version'), props)
        ds = _interp(_text(d, 'scope'), props)
        opt = (_interp(_text(d, 'optional', 'false'), props) or 'false').lower() == 'true'
        cls = _interp(_text(d, 'classifier'), props)
        dt = _interp(_text(d, 'type', 'jar'), props)
        if dv is None and (dg, da) in dm:
            dv = dm[(dg, da)][0]
        if ds is None:
            ds = dm.get((dg, da), (None, ''))[1] or 'compile'
        excl = [(_interp(_text(x, 'groupId'), props), _interp(_text(x, 'artifactId'), props))
                for x in _children(d, 'exclusions', 'exclusion')]
        deps.append(dict(g=dg, a=da, v=dv, scope=ds, optional=opt, classifier=cls, type=dt, excludes=excl))
    reloc = None
    re_ = _children(root, 'distributionManagement', 'relocation')
    if re_:
        r = re_[0]
        reloc = (_interp(_text(r, 'groupId'), props) or g, _interp(_text(r, 'artifactId'), props) or a,
                 _interp(_text(r, 'version'), props) or v)
    res = dict(g=pg, v=pv, packaging=_interp(_text(root, 'packaging', 'jar'), props), props=props,
               depmgmt=dm, deps=deps, relocation=reloc)
    _EFF[key] = res
    return res

# ---------------------------------------------------------------- Gradle module metadata
def _score_variant(var):
    at = var.get('attributes', {})
    cat = at.get('org.gradle.category', 'library')
    if cat != 'library':
        return None
    if 'org.gradle.docstype' in at:
        return None
    usage = at.get('org.gradle.usage', '')
    if usage and usage not in ('java-runtime', 'java-api', 'java-runtime-jars', 'kotlin-runtime', 'kotlin-api'):
        return None
    plat = at.get('org.jetbrains.kotlin.platform.type')
    if plat not in (None, 'androidJvm', 'jvm'):
        return None
    env = at.get('org.gradle.jvm.environment')
    s = 0
    s += {'androidJvm': 40, 'jvm': 20, None: 10}[plat]
    s += {'android': 5, 'standard-jvm': 2}.get(env, 0)
    s += 4 if 'runtime' in usage else 0
    bt = at.get('com.android.build.api.attributes.BuildTypeAttr')
    if bt and bt != 'release':
        s -= 3
    return s

def _dep_version(vobj):
    if not vobj:
        return None
    return vobj.get('strictly') or vobj.get('requires') or vobj.get('prefers')

class Node:
    """What a (g,a,v) contributes: dependency edges, constraints, packaging, redirect."""
    def __init__(self):
        self.deps = []          # dicts g,a,v,excludes
        self.constraints = []   # dicts g,a,v
        self.type = None        # aar|jar|None (no artifact)
        self.redirect = None    # (g,a,v) when the module is an available-at stub
        self.source = None      # 'module' | 'pom'
        self.missing = False

_NODES = {}

def node_info(g, a, v):
    key = (g, a, v)
    if key in _NODES:
        return _NODES[key]
    n = Node()
    if not have(g, a, v, 'module') and not known_missing(g, a, v, 'module'):
        raise NeedFiles([(g, a, v, 'module'), (g, a, v, 'pom')])
    if have(g, a, v, 'module'):
        n.source = 'module'
        data = json.load(open(lpath(g, a, v, 'module')))
        scored = [(s, i, var) for i, var in enumerate(data.get('variants', []))
                  if (s := _score_variant(var)) is not None]
        if not scored:
            raise RuntimeError(f'no usable variant in {g}:{a}:{v}.module')
        scored.sort(key=lambda t: (-t[0], t[1]))
        var = scored[0][2]
        if 'available-at' in var:
            aa = var['available-at']
            n.redirect = (aa['group'], aa['module'], aa['version'])
            n.deps.append(dict(g=aa['group'], a=aa['module'], v=aa['version'], excludes=[]))
        else:
            for d in var.get('dependencies', []):
                cat = d.get('attributes', {}).get('org.gradle.category')
                if cat in ('platform', 'enforced-platform'):
                    continue
                n.deps.append(dict(g=d['group'], a=d['module'], v=_dep_version(d.get('version')),
                                   excludes=[(x.get('group', '*'), x.get('module', '*'))
                                             for x in d.get('excludes', [])]))
            for d in var.get('dependencyConstraints', []):
                n.constraints.append(dict(g=d['group'], a=d['module'], v=_dep_version(d.get('version'))))
            files = var.get('files', [])
            names = [f['name'] for f in files]
            if any(x.endswith('.aar') for x in names):
                n.type = 'aar'
            elif any(x.endswith('.jar') for x in names):
                n.type = 'jar'
            else:
                n.type = None
    else:
        p = effective_pom(g, a, v)
        if p is None:
            n.missing = True
            _NODES[key] = n
            return n
        n.source = 'pom'
        if p['relocation'] and p['relocation'] != (g, a, v):
            rg, ra, rv = p['relocation']
            n.redirect = (rg, ra, rv)
            n.deps.append(dict(g=rg, a=ra, v=rv, excludes=[]))
        else:
            for d in p['deps']:
                if d['scope'] in SKIP_SCOPES or d['optional']:
                    continue
                if d['classifier']:
                    log(f'  note: {g}:{a}:{v} depends on classified {d["g"]}:{d["a"]}:{d["classifier"]} (ignored)')
                    continue
                if d['type'] == 'pom':
                    continue
                n.deps.append(dict(g=d['g'], a=d['a'], v=d['v'], excludes=d['excludes']))
            pk = p['packaging']
            n.type = {'aar': 'aar', 'jar': 'jar', 'bundle': 'jar', 'maven-plugin': 'jar',
                      'pom': None}.get(pk, 'jar')
    _NODES[key] = n
    return n

def is_served(g, a, v):
    fetch([(g, a, v, 'module'), (g, a, v, 'pom')])
    return have(g, a, v, 'module') or have(g, a, v, 'pom')

def nearest_served(ga, v, upward_first=True):
    """Metadata lists versions the mirror may not serve: confirm by fetching, nearest first.
    Stable versions are preferred over pre-releases."""
    g, a = ga.split(':')
    cands = [x for x in served_versions([ga]).get(ga, []) if x != v]
    stable = lambda x: re.search(r'(?i)(alpha|beta|rc|eap|dev|snapshot|-m\d|native-mt)', x) is None
    def order(x):
        up = vcmp(x, v) > 0
        return (not stable(x), (not up) if upward_first else 0, abs(_num(x) - _num(v)))
    for x in sorted(cands, key=order)[:12]:
        if is_served(g, a, x):
            return x
    return None

# ---------------------------------------------------------------- graph resolution
def _excluded(g, a, excl):
    for eg, ea in excl:
        if (eg in ('*', None) or eg == g) and (ea in ('*', None) or ea == a):
            return True
    return False

def resolve(roots):
    """roots: list of (g,a,v). Returns (selection{ga:v}, edges{ga:set(ga)}, notes)."""
    notes = []
    substitutions = {}      # ga -> version used instead of an unserved selection
    range_cache = {}
    sel = {}
    for g, a, v in roots:
        ga = f'{g}:{a}'
        sel[ga] = vmax([sel[ga], v]) if ga in sel else v
    for ga, v in FORCE.items():
        if ga in sel:
            sel[ga] = v
    for it in range(200):
        # walk the graph from the roots with the current selection
        requests = {}
        constraints = {}
        edges = {}
        need = []
        visited = set()
        reached = set()
        stack = [(f'{g}:{a}', frozenset()) for g, a, v in roots]
        for ga, _ in stack:
            requests.setdefault(ga, set()).add(sel[ga])
        while stack:
            ga, excl = stack.pop()
            if (ga, excl) in visited:
                continue
            visited.add((ga, excl))
            reached.add(ga)
            g, a = ga.split(':')
            v = sel[ga]
            try:
                n = node_info(g, a, v)
            except NeedFiles as e:
                need += e.items
                continue
            es = edges.setdefault(ga, set())
            for d in n.deps:
                dga = f'{d["g"]}:{d["a"]}'
                if _excluded(d['g'], d['a'], excl):
                    continue
                dv = d['v']
                if dv is None:
                    notes.append(f'{g}:{a}:{v}: dependency {dga} has no version')
                    continue
                if is_range(dv):
                    if (dga, dv) not in range_cache:
                        sv = served_versions([dga])[dga]
                        ok = [x for x in sv if in_range(x, dv)]
                        range_cache[(dga, dv)] = vmax(ok) if ok else range_floor(dv)
                        notes.append(f'range {dga}:{dv} (from {g}:{a}:{v}) -> {range_cache[(dga, dv)]}')
                    dv = range_cache[(dga, dv)]
                requests.setdefault(dga, set()).add(dv)
                es.add(dga)
                if dga not in sel:
                    sel[dga] = dv
                stack.append((dga, excl | frozenset(d['excludes'])))
            for c in n.constraints:
                if c['v'] and not is_range(c['v']):
                    constraints.setdefault(f'{c["g"]}:{c["a"]}', set()).add(c['v'])
        if need:
            fetch(need)
            continue
        newsel = {}
        for ga in reached:
            vs = set(requests.get(ga, set())) | constraints.get(ga, set())
            newsel[ga] = vmax(vs)
            if ga in FORCE:
                newsel[ga] = FORCE[ga]
        # versions that are not served (no .module and no .pom): nearest served version
        unserved = []
        for ga, v in newsel.items():
            g, a = ga.split(':')
            if known_missing(g, a, v, 'module') and known_missing(g, a, v, 'pom'):
                unserved.append(ga)
        for ga in unserved:
            v = newsel[ga]
            pick = nearest_served(ga, v)
            if not pick:
                notes.append(f'UNSERVED: {ga}:{v} and no served version found')
                continue
            notes.append(f'unserved {ga}:{v} -> using {pick}')
            newsel[ga] = pick
        if newsel == sel:
            sel = newsel
            break
        changed = {k for k in newsel if sel.get(k) != newsel[k]}
        log(f'iteration {it}: {len(newsel)} modules, {len(changed)} changed')
        sel = newsel
    else:
        raise RuntimeError('no fixed point')
    return sel, edges, notes, requests

def topo(sel, edges, roots):
    order, state = [], {}
    def visit(ga):
        st = state.get(ga)
        if st == 2:
            return
        if st == 1:
            log(f'  cycle at {ga}')
            return
        state[ga] = 1
        for c in sorted(edges.get(ga, ())):
            visit(c)
        state[ga] = 2
        order.append(ga)
    sys.setrecursionlimit(10000)
    for g, a, v in roots:
        visit(f'{g}:{a}')
    order.reverse()
    return order

def read_roots(path):
    roots = []
    for line in open(path):
        line = line.split('#', 1)[0].strip()
        if line:
            g, a, v = line.split(':')
            roots.append((g, a, v))
    return roots

def main():
    roots_file = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'roots.txt')
    roots = read_roots(roots_file)
    # root versions: check served
    fetch([(g, a, v, e) for g, a, v in roots for e in ('module', 'pom')])
    notes = []
    fixed = []
    for g, a, v in roots:
        ga = f'{g}:{a}'
        if known_missing(g, a, v, 'module') and known_missing(g, a, v, 'pom'):
            pick = nearest_served(ga, v, upward_first=False)
            if not pick:
                notes.append(f'ROOT UNSERVED, dropped: {ga}:{v}')
                continue
            notes.append(f'ROOT {ga}:{v} not served -> {pick}')
            v = pick
        fixed.append((g, a, v))
    roots = fixed
    sel, edges, rnotes, requests = resolve(roots)
    notes += rnotes
    order = topo(sel, edges, roots)
    rows = []
    for ga in order:
        g, a = ga.split(':')
        v = sel[ga]
        n = node_info(g, a, v)
        if n.missing:
            notes.append(f'MISSING metadata for {ga}:{v}')
            continue
        if n.redirect:
            notes.append(f'redirect {ga}:{v} -> {":".join(n.redirect)} (stub left out)')
            continue
        if n.type is None:
            notes.append(f'no artifact for {ga}:{v} (pom-only), left out')
            continue
        rows.append((g, a, v, n.type))
        vs = requests.get(ga, set())
        if vs and vcmp(v, vmax(vs)) > 0 and ga not in FORCE:
            notes.append(f'constraint {ga}: requested {" ".join(sorted(vs, key=vkey))} -> {v} (raised by a dependency constraint)')
        elif len(vs) > 1:
            notes.append(f'conflict {ga}: requested {" ".join(sorted(vs, key=vkey))} -> {v}')
    with open(os.path.join(HERE, 'deps.tsv'), 'w') as f:
        for r in rows:
            f.write('\t'.join(r) + '\n')
    with open(os.path.join(HERE, 'deps-pom.xml'), 'w') as f:
        f.write('<!-- generated by resolve.py: %d artifacts, dependents first -->\n' % len(rows))
        for g, a, v, t in rows:
            f.write('<dependency>\n  <groupId>%s</groupId>\n  <artifactId>%s</artifactId>\n  <version>%s</version>\n' % (g, a, v))
            if t == 'aar':
                f.write('  <type>aar</type>\n')
            f.write('  <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n</dependency>\n')
    with open(os.path.join(HERE, 'resolve-report.txt'), 'w') as f:
        f.write("\n".join(dict.fromkeys(notes)) + "\n")
    log(f'{len(rows)} artifacts ({sum(1 for r in rows if r[3] == "aar")} aar); notes in resolve-report.txt')

def _num(v):
    # rough numeric distance for "nearest served version"
    parts = [int(x) for x in re.findall(r'\d+', v)[:4]] + [0, 0, 0, 0]
    return parts[0] * 1e9 + parts[1] * 1e6 + parts[2] * 1e3 + parts[3]

if __name__ == '__main__':
    main()
