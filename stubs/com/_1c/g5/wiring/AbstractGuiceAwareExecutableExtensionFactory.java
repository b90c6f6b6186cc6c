// Stand-in of the wiring library, which no registry serves.
package com._1c.g5.wiring;

import com.google.inject.Injector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/** Factory of <code>class="factory:className"</code> extensions, created by an injector. */
public abstract class AbstractGuiceAwareExecutableExtensionFactory
    implements IExecutableExtensionFactory, IExecutableExtension {

    /** The configuration element of the extension. */
    private IConfigurationElement config;

    /** The name of the class to create, given after the colon. */
    private String className;

    @Override
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
        this.config = config;
        this.className = (String)data;
    }

    @Override
    public Object create() throws CoreException {
        try {
            Object extension = getInjector().getInstance(getBundle().loadClass(className));
            // A view takes its name and icon from the configuration.
            if (extension instanceof IExecutableExtension executable) {
                executable.setInitializationData(config, "class", null); //$NON-NLS-1$
            }
            return extension;
        } catch (ClassNotFoundException e) {
            throw new CoreException(Status.error(e.getMessage(), e));
        }
    }

    /** @return the bundle that loads the created classes */
    protected abstract Bundle getBundle();

    /** @return the injector that creates the extensions */
    protected abstract Injector getInjector();
}
