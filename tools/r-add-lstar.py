#!/usr/bin/env python3
"""Put android:lStar back into the generated R classes.
aar-res-fixup.py drops `android:lStar` (API 31) from the AARs' styleables, since Debian's aapt links
against API 29; but androidx.core's compiled code reads R.styleable.X_android_lStar. For each
styleable that has the app attribute `lStar` and lacks `android_lStar`, this adds the framework
attribute to the array (kept in ascending id order, as the runtime expects) and renumbers the
styleable's index constants.  usage: r-add-lstar.py GENERATED_SOURCES_DIR"""
import os, re, sys
LSTAR = 0x01010647
for d, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f != 'R.java': continue
        p = os.path.join(d, f); s = open(p, encoding='utf-8').read()
        changed = False
        for name in set(re.findall(r'public static final int (\w+)_lStar\s*=', s)):
            if re.search(r'public static final int %s_android_lStar\s*=' % name, s): continue
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % name, s)
            if not m: continue
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            consts = {c: int(i) for c, i in re.findall(r'public static final int (%s_\w+)\s*=\s*(\d+);' % name, s)}
            by_index = {i: c for c, i in consts.items()}
            order = sorted(range(len(ids)), key=lambda i: ids[i])
            new_ids = sorted(ids + [LSTAR])
            s = s[:m.start()] + m.group(1) + '\n            ' + ', '.join('0x%08x' % x for x in new_ids) + '\n        ' + m.group(3) + s[m.end():]
            for old, attr in enumerate(ids):
                c = by_index.get(old)
                if c: s = re.sub(r'(public static final int %s\s*=\s*)\d+;' % c, r'\g<1>%d;' % new_ids.index(attr), s)
            s = s.replace('public static final int %s_lStar' % name,
                          'public static final int %s_android_lStar = %d;\n        public static final int %s_lStar' % (name, new_ids.index(LSTAR), name), 1)
            changed = True
        if changed: open(p, 'w', encoding='utf-8').write(s)
