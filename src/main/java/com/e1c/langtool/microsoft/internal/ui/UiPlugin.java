package com.e1c.langtool.microsoft.internal.ui;

import com.google.inject.Guice;
import com.google.inject.Injector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the plug-in, holding its injector and images. */
public class UiPlugin
    extends AbstractUIPlugin {

    /** The started plug-in, or <code>null</code> while it is stopped. */
    private static UiPlugin plugin;

    /** The injector of this plug-in. */
    private Injector injector;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The injector is built before the plug-in is published, so getDefault() never returns a
        // plug-in without one.
        injector = Guice.createInjector(new ExternalDependenciesModule(this));
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared first, so getDefault() gives null while the bundle shuts down.
        plugin = null;
        super.stop(context);
    }

    /** @return the started plug-in */
    public static UiPlugin getDefault() {
        return plugin;
    }

    /** @return the injector of this plug-in, created from {@link ExternalDependenciesModule} */
    public Injector getInjector() {
        return injector;
    }

    /** @return the image {@code key}, "bundle id/path", put in the plug-in's image registry on first use */
    public static Image getImage(String key) {
        // Throws NullPointerException while the plug-in is stopped, as getDefault() is then null.
        ImageRegistry registry = getDefault().getImageRegistry();
        if (registry.getDescriptor(key) == null) {
            // Only the first slash splits: "a.b/icons/x.png" gives bundle "a.b" and path
            // "icons/x.png"; a key without a slash throws.
            int slash = key.indexOf('/');
            // An image not found is kept as the missing image, so the lookup is not retried.
            registry.put(key, ResourceLocator.imageDescriptorFromBundle(key.substring(0, slash), key.substring(slash + 1))
                .orElse(ImageDescriptor.getMissingImageDescriptor()));
        }
        return registry.get(key);
    }
}
