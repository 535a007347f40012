#!/usr/bin/env bash
# Copies src/main/java into the folder that Maven compiles, less the files that
# build/excluded-files.txt (or the list given second) names: a path under src/main/java and a
# reason, a line each.
set -euo pipefail
out=$1/generated-sources/java
list=${2:-build/excluded-files.txt}
rm -rf "$out"
mkdir -p "$out"
cp -r src/main/java/. "$out/"
# The R$id and R$string files of the first commit name the classes that aapt generates:
# aapt's R is the one copy built, and res/values/public.xml keeps their numbers.
find "$out" -name 'R$*.java' -delete
# So is it where the first commit holds a partial R.java in a package that aapt makes R for.
while read -r pkg; do rm -f "$out/${pkg//.//}/R.java"; done < build/r-packages.txt
{ grep -v '^[[:space:]]*#' "$list" || true; } | awk 'NF {print $1}' | (cd "$out" && xargs -r rm -f --)
