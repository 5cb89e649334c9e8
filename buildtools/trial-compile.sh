#!/usr/bin/env bash
# The trial compile: compiles every first-commit source file at once, ignoring left-out.txt, and
# writes each file's errors to app/target/trial-errors.txt and its error count to app/target/trial-compile.txt.
# Kotlin errors come from kotlinc over all files; Java errors from javac over all Java files, against
# the classes that the last normal build left in app/target/classes.
# With --fixpoint it instead rewrites left-out.txt to the files that keep the build from compiling.
set -u
cd "$(dirname "$0")/.."
mkdir -p app/target
mvn() { command mvn -q -pl app -am "$@"; }
errors() { grep -oE 'file://[^ ]*/app/target/(app|stubs)-src/[^: ]+:[0-9]+:[0-9]+ .*|[^ ]*app/target/(app|stubs)-src/[^: ]+\.java:(\[[0-9]+,[0-9]+\]|[0-9]+:) .*' "$1" \
  | sed -E 's#^(file://)?[^ ]*app/target/app-src/##; s#^(file://)?[^ ]*app/target/stubs-src/#stubs/sdk/#'; }
if [ "${1:-}" = --fixpoint ]; then
  while true; do
    mvn compile > app/target/build.log 2>&1 && break
    errors app/target/build.log | cut -d: -f1 | sort -u > app/target/new-left.txt
    [ -s app/target/new-left.txt ] || { tail -30 app/target/build.log; exit 1; }
    sort -u buildtools/left-out.txt app/target/new-left.txt -o buildtools/left-out.txt
    echo "left out: $(wc -l < buildtools/left-out.txt)"
  done
  exit 0
fi
rm -f app/target/trial-skip.txt
mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt compile -Dprepare.mode=all > app/target/trial-kotlin.log 2>&1
errors app/target/trial-kotlin.log > app/target/trial-errors.txt
# With --real-java (about 6 minutes), Kotlin files with errors are set aside (app/target/trial-skip.txt) until
# the rest of the Kotlin compiles, so that javac sees its classes
cp app/target/trial-kotlin.log app/target/trial-k.log
while [ "${1:-}" = --real-java ] && errors app/target/trial-k.log | cut -d: -f1 | grep '\.kt$' | sort -u > app/target/new-skip.txt && [ -s app/target/new-skip.txt ]; do
  sort -u app/target/new-skip.txt $( [ -f app/target/trial-skip.txt ] && echo app/target/trial-skip.txt ) -o app/target/trial-skip.txt
  echo "Kotlin set aside: $(wc -l < app/target/trial-skip.txt)"
  mvn compile -Dprepare.mode=all > app/target/trial-k.log 2>&1
done
find app/target/app-src app/target/stubs-src -name '*.java' > app/target/java-files.txt
javac -nowarn -Xmaxerrs 1000000 -proc:none -d app/target/trial-java -cp "app/target/classes:$(cat app/target/cp.txt)" \
  -sourcepath app/target/app-src:app/target/stubs-src @app/target/java-files.txt > app/target/trial-java.log 2>&1
errors app/target/trial-java.log >> app/target/trial-errors.txt
cut -d: -f1 app/target/trial-errors.txt | sort | uniq -c | sort -rn | awk '{print $1 "\t" $2}' > app/target/trial-compile.txt
echo "files with errors: $(wc -l < app/target/trial-compile.txt); errors: $(wc -l < app/target/trial-errors.txt); see app/target/trial-compile.txt"
