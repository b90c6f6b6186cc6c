#!/usr/bin/env bash
# Builds the bundles and starts an Eclipse IDE made of the Maven jars with the plug-in;
# "./ide.sh test" adds the test fragment and ends with the tests' result.
set -eu
cd "$(dirname "$0")"
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-*-jdk-* | sort -V | tail -1)
mvn -q -B clean package dependency:copy-dependencies -DoutputDirectory=target/deps
rt=$PWD/target/runtime
list=""
for jar in target/deps/*.jar; do
    name=$(basename "$jar" .jar)
    if [[ $name != jsvg-* ]] && unzip -p "$jar" META-INF/MANIFEST.MF | grep -q Bundle-SymbolicName; then
        jar=$PWD/$jar
    else
        # A plain jar with classes becomes a bundle that exports its packages.
        packages=$(unzip -Z1 "$jar" | grep './[^/]*\.class$' | grep -v ^META-INF/ | sed 's|/[^/]*$||; s|/|.|g' | sort -u)
        [ -n "$packages" ] || continue
        artifact=${name%-[0-9]*}
        [[ $artifact != batik-* ]] || artifact=org.apache.batik.${artifact#batik-}
        version=$(echo "${name##*-}" | sed -E 's/^([0-9]+)\.([0-9]+).*/\1.\2.0/')
        dir=$rt/wrap/$artifact
        mkdir -p "$dir" && unzip -q "$jar" -d "$dir" -x META-INF/MANIFEST.MF '*module-info.class' 2> /dev/null
        { printf 'Bundle-ManifestVersion: 2\nBundle-SymbolicName: %s\nBundle-Version: %s\nDynamicImport-Package: *\n' "$artifact" "$version"
          echo "Export-Package: $(echo "$packages" | sed "s/\$/;version=\"$version\"/" | paste -sd,)" | fold -w 70 | sed '1!s/^/ /'; } > "$dir.mf"
        jar=$rt/$artifact.jar
        "$JAVA_HOME/bin/jar" cfm "$jar" "$dir.mf" -C "$dir" .
    fi
    case $name in
        org.eclipse.osgi-*) continue ;;
        org.apache.felix.scr-*|org.eclipse.equinox.common-*) jar+=@2:start ;;
        org.eclipse.core.runtime-*|org.eclipse.equinox.event-*) jar+=@start ;;
    esac
    list+="reference:file:$jar,"
done
bundle=reference:file:$PWD/target/com.e1c.langtool.microsoft.ui-1.0.0
list+="$bundle.jar@start,$bundle-stubs.jar@start${1:+,$bundle-tests.jar}"
workspace=${1:-}workspace
[ -z "${1:-}" ] || rm -rf "$workspace"
printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\norg.osgi.framework.system.packages.extra=sun.misc\n' \
    "$list" > "$rt/config.ini"
exec "$JAVA_HOME/bin/java" -cp target/deps/org.eclipse.osgi-*.jar org.eclipse.core.runtime.adaptor.EclipseStarter \
    -configuration "$rt" -data "$workspace" -consoleLog -clean
