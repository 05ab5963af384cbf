set -e
cap=node_modules/@capacitor/android/capacitor/src/main
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
mkdir -p target/gen target/assets
res="-S src/main/res -S $cap/res"
for aar in target/lib/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d target/classes
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
  [ -d $dir/res ] && res="$res -S $dir/res"
done
sed -i 's/<id name=/<item type="id" name=/' target/lib/*/res/values/values.xml
cp -r $cap/assets/. src/main/assets/. target/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A target/assets -I target/lib/android-all-*.jar \
  -J target/gen -F target/res.apk --custom-package com.getcapacitor.android --extra-packages ${pkgs#:}
javac -nowarn -d target/classes -cp "target/lib/*:target/classes" $(find target/gen $cap/java -name '*.java')
mvn test "$@"
