#!/usr/bin/env python3
"""excluded-expand.py WT: print every file (relative to src/main/java) that WT/excluded-sources.txt excludes."""
import os,sys
wt=sys.argv[1]; root=os.path.join(wt,'src/main/java')
for l in open(os.path.join(wt,'excluded-sources.txt')):
    l=l.strip()
    if not l or l.startswith('#'): continue
    p=os.path.join(root,l)
    if os.path.isdir(p):
        for d,_,fs in os.walk(p):
            for f in fs: print(os.path.relpath(os.path.join(d,f),root))
    elif os.path.exists(p): print(l)
