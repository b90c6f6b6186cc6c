package com.e1c.langtool.microsoft.internal.ui;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.google.inject.Injector;

import org.osgi.framework.Bundle;

/**
 * Executable extension factory that creates extensions with the UI plugin injector.
 */
public class UiExecutableExtensionFactory
    extends AbstractGuiceAwareExecutableExtensionFactory {

    /**
     * Extensions created by this factory are loaded against the UI plugin bundle, so they resolve
     * classes as that bundle does.
     */
    @Override
    protected Bundle getBundle() {
        return UiPlugin.getDefault().getBundle();
    }

    @Override
    protected Injector getInjector() {
        // Instances get their fields from the UI plugin injector, which is why pages and views
        // here can use @Inject.
        return UiPlugin.getDefault().getInjector();
    }
}
