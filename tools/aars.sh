#!/bin/sh
# Run by Maven in generate-sources: unpacks each resolved AAR's classes.jar (main AARs into
# target/classes, test AARs into target/test-aars) and makes R with aapt from the app's
# resources and those of the AARs that have any.
set -e
main="$1"
test="$2"
out=target/aars
rm -rf $out target/test-aars target/generated-sources/r
mkdir -p $out target/classes target/test-aars target/generated-sources/r
res=""
packages=""
IFS=:
for aar in $main $test; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  classes=target/classes
  case ":$test:" in *":$aar:"*) classes=target/test-aars ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
  if [ "$classes" = target/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
unset IFS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
