#!/usr/bin/env python3
"""Recomputes the exclusion list in pom.xml: what of src/main/java (and stubs/) does not compile yet.

Usage: python3 build/update_exclusions.py   (from the project folder, after `mvn generate-sources`)

Compiles every source file with the built class path and the generated R, drops each file that javac
reports an error in, and repeats until the rest compiles; what was dropped becomes the list between
the excluded:begin and excluded:end lines of pom.xml, one <exclude> a line.
"""
import glob, os, re, subprocess, sys, tempfile

POM = 'pom.xml'
ROOTS = ['src/main/java', 'stubs']  # the source roots; stubs/ holds the stand-ins for outside code
BEGIN, END = '<!-- excluded:begin -->', '<!-- excluded:end -->'


def main():
    cp = open('target/classpath.txt').read().strip()
    r = glob.glob('target/generated-sources/r/**/*.java', recursive=True)
    paths = {os.path.relpath(p, root): p for root in ROOTS for p in glob.glob(f'{root}/**/*.java', recursive=True)}
    files = sorted(f for f in paths if re.fullmatch(r'[\w/]+\.java', f))
    left, out = set(files), tempfile.mkdtemp()
    while True:
        with open(f'{out}/args', 'w') as a:
            a.write('\n'.join([paths[f] for f in sorted(left)] + r))
        run = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs',
                              '100000', '-cp', cp, '-d', out, f'@{out}/args'], capture_output=True, text=True)
        bad = {os.path.relpath(m, root) for root in ROOTS
               for m in re.findall(rf'^({root}/\S+\.java):\d+: error', run.stderr, re.M)}
        if run.returncode == 0:
            break
        if not bad & left:
            sys.exit(run.stderr[-3000:])
        left -= bad
        print(f'{len(left)} files left', file=sys.stderr)
    excluded = sorted(set(files) - left)
    pom = open(POM, encoding='utf-8').read()
    indent = re.search(r'\n(\s*)' + re.escape(BEGIN), pom).group(1)
    body = ''.join(f'{indent}<exclude>{f}</exclude>\n' for f in excluded)
    pom = re.sub(re.escape(BEGIN) + r'.*?' + re.escape(END), lambda m: BEGIN + '\n' + body + indent + END, pom, flags=re.S)
    open(POM, 'w', encoding='utf-8').write(pom)
    print(f'{len(left)} of {len(files)} files compile; {len(excluded)} excluded')


if __name__ == '__main__':
    main()
