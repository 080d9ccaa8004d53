#!/bin/bash
# tools/excluded-fixpoint.sh WT [PREFIX...]: take every excluded file starting with a PREFIX out of WT's
# excluded-sources.txt (all of them with --all), then compile again and again, putting back each
# file that fails, until `mvn compile` passes. Prints what came in. Log of the last round: WT/target/fixpoint.log
set -u
WT=$(cd "$1" && pwd); shift
cd "$WT"; mkdir -p target
python3 tools/excluded-expand.py "$WT" | sort -u > /tmp/fp.$$.before
if [ "${1:-}" = "--all" ]; then : > /tmp/fp.$$.ex; else
  cp /tmp/fp.$$.before /tmp/fp.$$.ex
  for p in "$@"; do grep -v "^$p" /tmp/fp.$$.ex > /tmp/fp.$$.t || true; mv /tmp/fp.$$.t /tmp/fp.$$.ex; done
fi
python3 tools/excluded-compact.py "$WT" < /tmp/fp.$$.ex
for i in $(seq 1 40); do
  # no stale classes of excluded sources: app packages are compiled afresh each round
  rm -rf target/classes/co/solvaza target/classes/com/solrilin target/classes/unnamed target/classes/com/velrilia target/classes/com/smaato/sdk/adapters target/classes/sg/bigo/ads/vpaid target/classes/io/grpc/android target/classes/org/chromium/net
  mvn -B -o compile > target/fixpoint.log 2>&1
  if grep -q 'BUILD SUCCESS' target/fixpoint.log; then echo "round $i: compiles"; break; fi
  files=$( (grep '^\[ERROR\]' target/fixpoint.log | grep -o 'file://'"$WT"'/target/generated-sources/app/[^:]*'  | sed "s|file://$WT/target/generated-sources/app/||"; grep '^\[ERROR\]' target/fixpoint.log | grep -o "$WT/target/generated-sources/app/[^:]*\.java" | sed "s|$WT/target/generated-sources/app/||") | sort -u)
  n=$(echo "$files" | grep -c .)
  echo "round $i: $n failing files put back"
  if [ "$n" = 0 ]; then echo "errors outside the app sources:"; grep ERROR target/fixpoint.log | head -30; break; fi
  python3 tools/excluded-expand.py "$WT" | cat - <(echo "$files") | sort -u | python3 tools/excluded-compact.py "$WT"
done
python3 tools/excluded-expand.py "$WT" | sort -u > /tmp/fp.$$.after
echo "came in:"; comm -23 /tmp/fp.$$.before /tmp/fp.$$.after
echo "went out:"; comm -13 /tmp/fp.$$.before /tmp/fp.$$.after
rm -f /tmp/fp.$$.*
