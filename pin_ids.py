#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml: pins every resource that res/ defines to its id
in the given R classes. Run from the project root after adding a resource; prints the resources that
no given R class names (each needs a new id in the R class first)."""
import os, re, sys, glob
root = sys.argv[1] if len(sys.argv) > 1 else '.'
ids = {}
for rpath in ['com/elrevan/daily/R.java', 'com/bratetec/taitailear/R.java', 'com/cretin/tools/cityselect/R.java']:
    cls = None
    for line in open(os.path.join(root, 'src/main/java', rpath), encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: cls = m.group(1); continue
        m = re.match(r'\s*public static final int (\w+) = (\d+);', line)
        if m and cls != 'styleable':
            key = (cls, m.group(1)); v = int(m.group(2))
            if key in ids and ids[key] != v:
                print('CONFLICT', key, hex(ids[key]), hex(v))
            ids.setdefault(key, v)
res = os.path.join(root, 'src/main/res')
defined = set()
for d in sorted(os.listdir(res)):
    typ = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        p = os.path.join(res, d, f)
        if typ == 'values':
            if f in ('public.xml', 'ids.xml'): continue
            txt = open(p, encoding='utf-8').read()
            txt = re.sub(r'<!--.*?-->', '', txt, flags=re.S)
            for tag, name in re.findall(r'<(string|color|dimen|style|attr|bool|integer|string-array|integer-array|array|plurals|drawable)\s+[^>]*?name="([^"]+)"', txt):
                t = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                if tag == 'attr' and name.startswith('android:'): continue
                defined.add((t, name))
            for t, name in re.findall(r'<item\s+[^>]*?type="(\w+)"[^>]*?name="([^"]+)"', txt):
                defined.add((t, name))
            for name, t in re.findall(r'<item\s+[^>]*?name="([^"]+)"[^>]*?type="(\w+)"', txt):
                defined.add((t, name))
        else:
            defined.add((typ, f.split('.')[0]))
            if f.endswith('.xml'):
                for name in re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()):
                    defined.add(('id', name))
layout_ids = sorted(n for t, n in defined if t == 'id')
open(os.path.join(res, 'values/ids.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- The view ids that layouts use, declared so that public.xml can pin them. -->\n<resources>\n' + ''.join('    <item name="%s" type="id" />\n' % n for n in layout_ids) + '</resources>\n')
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Pins each resource to its id in the given R classes. -->', '<resources>']
missing = []
for t, name in sorted(defined, key=lambda k: (ids.get((k[0], k[1].replace('.', '_')), 1 << 40), k)):
    v = ids.get((t, name.replace('.', '_')))
    if v is None:
        missing.append((t, name)); continue
    lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, name, v))
lines.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(lines) + '\n')
for t, n in missing: print('NOT IN R:', t, n)
