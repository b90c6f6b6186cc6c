#!/usr/bin/env bash
# Builds the plug-in, assembles an Eclipse IDE from the Maven bundles and starts it with the plug-in;
# "./ide.sh test" adds the test fragment and ends with the tests' result. Needs a display.
set -eu
cd "$(dirname "$0")"
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-*-jdk-* | sort -V | tail -1)
rm -rf target/deps
mvn -q -B package dependency:copy-dependencies -DoutputDirectory=target/deps
rt=$PWD/target/runtime
rm -rf "$rt" && mkdir -p "$rt/configuration"
list=""
for jar in target/deps/*.jar; do
    name=$(basename "$jar" .jar)
    packages=$(unzip -Z1 "$jar" | grep './[^/]*\.class$' | grep -v ^META-INF/ | sed 's|/[^/]*$||; s|/|.|g' | sort -u)
    if [[ $name != jsvg-* ]] && unzip -p "$jar" META-INF/MANIFEST.MF | grep -q Bundle-SymbolicName; then
        jar=$PWD/$jar
    elif [ -n "$packages" ]; then
        # A plain jar becomes a bundle that exports its packages.
        artifact=${name%-[0-9]*}
        version=$(echo "${name##*-}" | sed -E 's/^([0-9]+)\.([0-9]+).*/\1.\2.0/')
        [[ $artifact != batik-* ]] || artifact=org.apache.batik.${artifact#batik-}
        dir=$rt/wrap/$artifact
        mkdir -p "$dir" && unzip -q "$jar" -d "$dir" -x META-INF/MANIFEST.MF '*module-info.class' 2> /dev/null
        echo "Export-Package: $(echo "$packages" | sed "s/\$/;version=\"$version\"/" | paste -sd,)" | fold -w 70 | sed '1!s/^/ /' \
            | cat <(printf 'Bundle-ManifestVersion: 2\nBundle-SymbolicName: %s\nBundle-Version: %s\nDynamicImport-Package: *\n' "$artifact" "$version") - > "$dir.mf"
        jar=$rt/$artifact.jar
        "$JAVA_HOME/bin/jar" cfm "$jar" "$dir.mf" -C "$dir" .
    else
        continue
    fi
    case $name in
        org.eclipse.osgi-*) continue ;;
        org.apache.felix.scr-*|org.eclipse.equinox.common-*) jar+=@2:start ;;
        org.eclipse.core.runtime-*|org.eclipse.equinox.event-*) jar+=@start ;;
    esac
    list+="reference:file:$jar,"
done
bundle=reference:file:$PWD/target/com.e1c.langtool.microsoft.ui-1.0.0
list+="$bundle.jar@start,$bundle-stubs.jar@start"
workspace=target/workspace
if [ "${1:-}" = test ]; then
    list+=",$bundle-tests.jar"
    workspace=target/test-workspace
    rm -rf "$workspace"
fi
printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\norg.osgi.framework.system.packages.extra=sun.misc\n' \
    "$list" > "$rt/configuration/config.ini"
exec "$JAVA_HOME/bin/java" -cp target/deps/org.eclipse.osgi-3.24.100.jar org.eclipse.core.runtime.adaptor.EclipseStarter \
    -configuration "$rt/configuration" -data "$workspace" -consoleLog -clean
