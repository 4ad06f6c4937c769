#!/usr/bin/env bash
# Maven puts no AAR on a class path and there is no Android SDK: unpack the AARs that
# dependency:copy-dependencies left in target/aar, link all resources with aapt 1, and
# tell Robolectric where they are. Run by exec-maven-plugin from the project folder.
set -euo pipefail
T=target X=target/aar/x
rm -rf $X $T/generated-sources/r
mkdir -p $X $T/generated-sources/r $T/test-classes/com/android/tools
cat > $X/rules <<'R'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1
rule android.support.v7.widget.*LayoutManager** androidx.recyclerview.widget.@1LayoutManager@2
rule android.support.v7.widget.** androidx.appcompat.widget.@1
rule android.support.v4.util.SimpleArrayMap** androidx.collection.SimpleArrayMap@1
rule android.support.v4.** androidx.core.@1
R
res=() pkgs=()
for a in $T/aar/main/*.aar $T/aar/test/*.aar; do
  d=$X/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  case $a in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  case $d in */com.afollestad.*|*/me.zhanghai.*) # built on the old support library
    java -cp "$T/jarjar/*" org.pantsbuild.jarjar.Main process $X/rules "$d/classes.jar" "$d/ax.jar"
    # no grep -q: its early exit would fail unzip and, with pipefail, hide the match
    if unzip -p "$d/ax.jar" | grep -a 'android[/.]support' >/dev/null; then echo "$d/ax.jar still names android/support" >&2; exit 1; fi
    mv "$d/ax.jar" "$d/classes.jar"
    find "$d/res" -name '*.xml' -exec sed -i -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
      -e 's/android\.support\.v7\.widget\./androidx.appcompat.widget./g' {} + ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/classes ] || continue # test AARs bring classes only
  if [ -d "$d/res" ]; then
    # syntax that aapt 1 rejects
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.norvavik
P
