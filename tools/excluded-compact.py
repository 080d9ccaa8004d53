#!/usr/bin/env python3
"""excluded-compact.py WT: rewrite WT/excluded-sources.txt (a file list from stdin, one path a line)
folding folders whose files are all excluded into one folder entry, grouped by top folder."""
import os,sys
wt=sys.argv[1]; root=os.path.join(wt,'src/main/java')
allf=set()
for d,_,fs in os.walk(root):
    for f in fs: allf.add(os.path.relpath(os.path.join(d,f),root))
ex={l.strip() for l in sys.stdin if l.strip()}&allf
alldirs=set()
for f in allf:
    p=os.path.dirname(f)
    while p: alldirs.add(p); p=os.path.dirname(p)
covered=set()
for d in sorted(alldirs,key=lambda x:(x.count('/'),x)):
    if any(d.startswith(c+'/') for c in covered): continue
    fu={f for f in allf if f.startswith(d+'/')}
    if fu and fu<=ex: covered.add(d)
res=sorted(covered)+sorted(f for f in ex if not any(f.startswith(c+'/') for c in covered))
groups={}
for r in res:
    top='/'.join(r.split('/')[:3]) if r.startswith('com/solrilin') else r.split('/')[0]
    groups.setdefault(top,[]).append(r)
out=["# The build's one list of first-commit sources that do not compile yet: paths or folders",
     "# relative to src/main/java, read by tools/prepare-android.sh. README.md says why each group stays out.",""]
for g in sorted(groups):
    out.append(f'# {g}'); out+=sorted(groups[g]); out.append('')
open(os.path.join(wt,'excluded-sources.txt'),'w').write('\n'.join(out))
