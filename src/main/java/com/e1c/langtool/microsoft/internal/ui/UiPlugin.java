package com.e1c.langtool.microsoft.internal.ui;

import com.google.inject.Guice;
import com.google.inject.Injector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the Microsoft Translator UI plug-in; it holds the plug-in's injector and images. */
public class UiPlugin
    extends AbstractUIPlugin {

    /** The started plug-in, or <code>null</code> while it is stopped. */
    private static UiPlugin plugin;

    /** The injector of this plug-in, created on first use. */
    private Injector injector;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /** @return the started plug-in */
    public static UiPlugin getDefault() {
        return plugin;
    }

    /** @return the injector of this plug-in, created once from {@link ExternalDependenciesModule} */
    public synchronized Injector getInjector() {
        if (injector == null) {
            injector = Guice.createInjector(new ExternalDependenciesModule(this));
        }
        return injector;
    }

    /**
     * @param key the symbolic name of the bundle that holds the image, a slash and the image's path in it
     * @return the image, loaded into the plug-in's image registry on first use
     */
    public static Image getImage(String key) {
        ImageRegistry registry = getDefault().getImageRegistry();
        if (registry.getDescriptor(key) == null) {
            int slash = key.indexOf('/');
            registry.put(key, ResourceLocator.imageDescriptorFromBundle(key.substring(0, slash), key.substring(slash + 1))
                .orElse(ImageDescriptor.getMissingImageDescriptor()));
        }
        return registry.get(key);
    }
}
