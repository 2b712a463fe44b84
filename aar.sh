# Run by Maven (exec plugin, generate-sources) after copy-dependencies put the AARs in target/dependency:
# AAR classes -> target/classes; all res -> aapt2 -> target/res.apk + R classes; Robolectric test_config.
set -e
t=$PWD/target; w=$t/aar; R=; P=
rm -rf $w; mkdir -p $w $t/classes $t/test-classes/com/android/tools
for a in $t/dependency/*.aar; do
  d=$w/$(basename $a .aar); unzip -qo $a -d $d; unzip -qo $d/classes.jar -d $t/classes
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then aapt2 compile --dir $d/res -o $d.zip; R="$R -R $d.zip"; fi
  P="$P:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt2 compile --dir src/main/res -o $w/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay $R -R $w/app.zip --extra-packages ${P#:} --java $w/r -o $t/res.apk
javac -nowarn -d $t/classes $(find $w/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.particle.unity\n' \
  $PWD/src/main/AndroidManifest.xml $t/res.apk > $t/test-classes/com/android/tools/test_config.properties
