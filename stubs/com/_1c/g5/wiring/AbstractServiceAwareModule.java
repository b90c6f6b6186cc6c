// Stand-in of the wiring library, which no registry serves.
package com._1c.g5.wiring;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provider;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/** Guice module whose bindings are services of the OSGi registry, seen by a plug-in's bundle. */
public abstract class AbstractServiceAwareModule
    implements Module {

    /** The plug-in whose bundle context looks the services up. */
    private final Plugin plugin;

    /** The binder of the running configuration. */
    private Binder binder;

    /** @param plugin the plug-in whose bundle context looks the services up */
    protected AbstractServiceAwareModule(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void configure(Binder binder) {
        this.binder = binder;
        doConfigure();
    }

    /** Declares the bindings of this module. */
    protected abstract void doConfigure();

    /** @return the builder that binds {@code type} to its OSGi service, looked up each time it is injected */
    protected <T> ServiceBindingBuilder bind(Class<T> type) {
        return () -> binder.bind(type).toProvider((Provider<T>)() -> {
            BundleContext context = plugin.getBundle().getBundleContext();
            ServiceReference<T> reference = context.getServiceReference(type);
            if (reference == null) {
                throw new IllegalStateException("No service " + type.getName()); //$NON-NLS-1$
            }
            return context.getService(reference);
        });
    }

    /** Completes the binding of a type. */
    protected interface ServiceBindingBuilder {

        /** Binds the type to the service registered under its name. */
        void toService();
    }
}
