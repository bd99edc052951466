#!/usr/bin/env bash
# tools/select-sources.sh LIST SRC OUT -- run by exec-maven-plugin in generate-sources (see pom.xml); $NOT_IN_BUILD, if set, stands for LIST.
# Links every file under SRC into OUT, except those that a line of LIST names: a path under SRC, a glob
# (* matches across folders too) or a folder ending in /. Blank lines and text after # are ignored.
set -euo pipefail
LIST=${NOT_IN_BUILD:-$1} SRC=$2 OUT=$3
pats=()
while IFS= read -r line; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}; line=${line#"${line%%[![:space:]]*}"}
  [ -z "$line" ] && continue
  [[ $line == */ ]] && line="$line*"
  pats+=("$line")
done < "$LIST"
rm -rf "$OUT"; mkdir -p "$OUT"
n=0 left=0
while IFS= read -r -d '' f; do
  rel=${f#"$SRC"/}
  for p in "${pats[@]}"; do
    # shellcheck disable=SC2053
    if [[ $rel == $p ]]; then left=$((left + 1)); continue 2; fi
  done
  mkdir -p "$OUT/$(dirname "$rel")"
  ln -s "$f" "$OUT/$rel"
  n=$((n + 1))
done < <(find "$SRC" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "select-sources: $n files in the build, $left left out by $(basename "$LIST")"
