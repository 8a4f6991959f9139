#!/usr/bin/env bash
# Android step of a Maven-only build (no Android SDK, no Gradle): AAR classes + aapt.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the
# AARs to target/aar/main (compile+runtime) and target/aar/test (test-only).
#   android-build.sh BASEDIR TARGET_DIR APP_PACKAGE
# Produces:
#   target/classes/**              classes.jar (+ libs/*.jar) of every main AAR
#   target/test-classes/**         classes.jar of every test-only AAR (androidx.test:monitor, ...)
#   target/generated-sources/aapt  R.java of the app package and of every AAR package with an R.txt
#   target/android/resources.ap_   binary resources (resources.arsc, compiled res/, binary manifest)
#   target/android/AndroidManifest.xml  manifest handed to Robolectric
set -euo pipefail
base=$1; target=$2; pkg=$3
aar=$target/aar
fw=/usr/share/android-framework-res/framework-res.apk

# --- 0. tools from Debian: aapt (v1, 1:10.0.0+r36), framework-res.apk (API 29), unzip ------------
missing=()
command -v aapt  >/dev/null 2>&1 || missing+=(aapt)
[ -f "$fw" ]                     || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  echo "[android-build] apt-get install ${missing[*]}"
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q "${missing[@]}" >/dev/null 2>&1 \
    || { apt-get update -q >/dev/null && apt-get install -y -q "${missing[@]}" >/dev/null; }
fi

# --- 1. explode AARs; their classes go where javac and surefire already look ------------------
# aapt v1 rejects some aapt2-era syntax of AAR values files; rewrite it (idempotent):
#   <id name="x"/>                      -> <item type="id" name="x"/>   (lifecycle, savedstate, activity)
#   <attr format="..." name="android:x">  -> no format on android: attrs  (constraintlayout 2.1.4)
patch_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # framework-res.apk is API 29: resources only for API 30+ name what it lacks, so they go
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
  # aapt v1 wants an id declared before "@id/x" points at it (material's layouts)
  find "$1" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  # <macro> (material 1.9.0) is aapt2-only: put each macro's value where @macro/name is used
  if grep -rqs '<macro ' "$1"; then
    perl -0777 -i -e 'my %m; my @t; for my $f (@ARGV) { local $/; open my $h, "<", $f; my $c = <$h>;
      $c =~ s{<macro name="([^"]+)">([^<]*)</macro>\s*}{$m{$1}=$2; ""}ge; push @t, [$f, $c]; }
      for (@t) { my ($f, $c) = @$_; 1 while $c =~ s{\@macro/([A-Za-z0-9_.]+)}{$m{$1}}g;
      open my $h, ">", $f; print $h $c; }' $(find "$1" -name '*.xml')
  fi
}
explode() { # $1 = .aar, $2 = class output dir
  local f=$1 dest=$2 d
  d=$aar/x/$(basename "$f" .aar)
  if [ ! -f "$d/.done" ]; then   # file names carry the version
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    patch_res "$d/res"
    touch "$d/.done"
  fi
  mkdir -p "$dest"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
# SmartRefreshLayout 2.1.0 refers to the old support library: jetify its AARs once (cached)
jet=$aar/jetified
if [ -d "$aar/support" ] && [ ! -f "$jet/.done" ]; then
  jcp=$aar/jetifier-lib
  mvn -q -B -ntp -f "$base/scripts/jetifier/pom.xml" dependency:copy-dependencies -DoutputDirectory="$jcp" >/dev/null
  rm -rf "$jet"; mkdir -p "$jet"
  java -cp "$jcp/*" "$base/scripts/jetifier/Jetify.java" "$jet" "$aar"/support/*.aar
  touch "$jet/.done"
fi
mkdir -p "$aar/x"
for f in "$aar"/main/*.aar "$jet"/*.aar; do [ -e "$f" ] && explode "$f" "$target/classes"; done
for f in "$aar"/test/*.aar; do [ -e "$f" ] && explode "$f" "$target/test-classes"; done

# --- 2. resource dirs and library packages (main AARs only) ---------------------------------
libres=(); pkgs=()
for f in "$aar"/main/*.aar "$jet"/*.aar; do
  [ -e "$f" ] || continue
  d=$aar/x/$(basename "$f" .aar)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the AAR's classes read <package>.R.<type>.<name> if its R.txt lists anything
  if [ -s "$d/R.txt" ] && [ -n "$p" ]; then pkgs+=("$p"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then libres+=("$d/res"); fi
done

# framework-res.apk is API 29, so newer android: attributes cannot be linked (core 1.9.0 has
# android:lStar, API 31, in <declare-styleable name="ColorStateListItem">). Dropping the entry
# removes the R field R.styleable.ColorStateListItem_android_lStar that core's bytecode reads
# (NoSuchFieldError in ColorStateListInflaterCompat), so it becomes a local attr "android_X":
# same field name, never set. Style items that set such an attr are dropped.
fwattrs=$aar/framework-attrs.txt
[ -s "$fwattrs" ] || aapt dump resources "$fw" \
  | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z_]+' | sed 's#.*android:attr/##' | sort -u > "$fwattrs"
for n in $(grep -rhoE 'name="android:[A-Za-z_]+"' "${libres[@]}" | sed -E 's/name="android:(.*)"/\1/' | sort -u | comm -23 - "$fwattrs"); do
  echo "[android-build] android:$n is not in framework-res (API 29): styleable entries renamed android_$n"
  files=$(grep -rlE "name=\"android:$n\"" "${libres[@]}")
  first=$(echo "$files" | head -1)
  sed -i -E "0,/<resources[^>]*>/s//&\n    <attr name=\"android_$n\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"\/>/" "$first"
  echo "$files" | xargs -r sed -i -E \
    -e "s/<attr name=\"android:$n\"([^>]*)\/>/<attr name=\"android_$n\"\1\/>/" \
    -e "/<item name=\"android:$n\">.*<\/item>/d"
done

# app res first: with --auto-add-overlay the first -S wins where names collide
res_args=(-S "$base/src/main/res"); for r in "${libres[@]}"; do res_args+=(-S "$r"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)

# --- 3. aapt: one link of app + AAR resources; R.java for the app and (same ids) every library --
gen=$target/generated-sources/aapt
out=$target/android
rm -rf "$gen"; mkdir -p "$gen" "$out"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" \
  -F "$out/resources.ap_"
cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
echo "[android-build] ${#libres[@]} AAR res dirs linked; R for $pkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages; resources.ap_ $(du -k "$out/resources.ap_" | cut -f1) KiB"
