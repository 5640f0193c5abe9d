#!/usr/bin/env bash
# Build step (generate-sources): unzips each AAR that Maven copied to target/aars, puts the
# classes into the class folders, and makes R for the app and the libraries with Debian's aapt.
# $1: folder for the generated R sources.
set -e
t=target; r=$1; res=(-S src/main/res); packages=()
rm -rf $t/aar "$r"; mkdir -p $t/classes $t/test-classes "$r"
for a in $t/aars/main/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'; fi
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then res+=(-S $d/res); fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
# Test-only AARs (Robolectric's androidx.test ones): their classes go to the test classes.
for a in $t/aars/test/*.aar; do
  if [ ! -f $t/aars/main/$(basename $a) ]; then
    d=$t/aar/test/$(basename $a .aar); mkdir -p $d; unzip -qo $a classes.jar -d $d
    unzip -qo $d/classes.jar -d $t/test-classes -x 'META-INF/*'
  fi
done
aapt package -f -m -J "$r" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
