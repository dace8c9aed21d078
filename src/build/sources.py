#!/usr/bin/env python3
"""Run by exec-maven-plugin in initialize. Links every file of src/main/java and stubs/ into the
build's source folder, less the files that the pom's outside list names (paths relative to
src/main/java, separated by white space): those don't compile yet. (A path relative to stubs/ may be
given on the command line too, to try a build without it.)
Usage: sources.py <dest> <outside list>"""
import os, shutil, sys

dest, outside = sys.argv[1], set(sys.argv[2].split()) if len(sys.argv) > 2 else set()
shutil.rmtree(dest, ignore_errors=True)
missing = set(outside)
for top in ('src/main/java', 'stubs'):
    for root, _, files in os.walk(top):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), top)
            if rel in outside:
                missing.discard(rel)
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(root, f)), os.path.join(dest, rel))
if missing:
    sys.exit('outside list names files that src/main/java lacks: ' + ' '.join(sorted(missing)))
