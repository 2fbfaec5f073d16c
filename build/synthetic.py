#!/usr/bin/env python3
"""Writes the kotlinx.android.synthetic accessors that the kotlin-android-extensions compiler plugin would
generate (the plugin does not load in kotlin-maven-plugin): for each layout that a source imports, package
kotlinx.android.synthetic.main.<layout> with one property per view id on Activity, Fragment and Dialog, and
kotlinx.android.synthetic.main.<layout>.view with the same on View; views of <include>d layouts too, typed
by the view's tag. Usage: synthetic.py <res/layout dir> <output dir>."""
import os, re, sys
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
VIEW_PKG = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
            'TextureView': 'android.view', 'ViewGroup': 'android.view', 'WebView': 'android.webkit'}
layouts, out = sys.argv[1], sys.argv[2]
src = 'target/src'  # the sources in this build (build/res.sh lays them out first)
used = set()
for root, _, files in os.walk(src, followlinks=True):
    for f in files:
        for m in re.finditer(r'import kotlinx\.android\.synthetic\.main\.(\w+)', open(os.path.join(root, f), encoding='utf-8').read()):
            used.add(m.group(1))

def cls(el):
    tag = el.get('class') if el.tag == 'view' else el.tag
    return tag if '.' in tag else VIEW_PKG.get(tag, 'android.widget') + '.' + tag

def views(name, seen=()):
    path = os.path.join(layouts, name + '.xml')
    if not os.path.exists(path) or name in seen:
        return []
    res = []
    def walk(el, top):
        vid = (el.get(A + 'id') or '')
        vid = vid.split('/')[-1] if vid.startswith('@+id/') or vid.startswith('@id/') else None
        if el.tag == 'include':
            inc = el.get('layout', '').split('/')[-1]
            sub = views(inc, seen + (name,))
            if vid and sub and sub[0][2]:
                sub[0] = (vid, sub[0][1], True)
            res.extend((i, t, False) for i, t, _ in sub)
            return
        if el.tag not in ('merge', 'fragment', 'requestFocus', 'tag') and vid:
            res.append((vid, cls(el), top))
        for c in el:
            walk(c, False)
    walk(ET.parse(path).getroot(), True)
    return res

for name in sorted(used):
    vs, names = [], set()
    for vid, t, _ in views(name):
        if vid not in names:
            names.add(vid); vs.append((vid, t))
    for sub, recv in (('', ['android.app.Activity', 'androidx.fragment.app.Fragment', 'android.app.Dialog']), ('.view', ['android.view.View'])):
        pkg = 'kotlinx.android.synthetic.main.' + name + sub
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        lines = ['@file:Suppress("UNCHECKED_CAST", "unused")', 'package ' + pkg, '', 'import com.melrerel.mc.R', '']
        for vid, t in vs:
            for r in recv:
                get = 'view!!.findViewById<android.view.View>(R.id.%s)' % vid if r.endswith('Fragment') else 'findViewById<android.view.View>(R.id.%s)' % vid
                lines.append('val %s.%s: %s get() = %s as %s' % (r, vid, t, get, t))
        open(os.path.join(d, 'Synthetic.kt'), 'w').write('\n'.join(lines) + '\n')
