package com.e1c.langtool.microsoft.internal.ui;

import com._1c.g5.wiring.AbstractServiceAwareModule;
import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.cache.ITranslationCacheManager;
import com.e1c.langtool.microsoft.ITokenProvider;

import org.eclipse.core.runtime.Plugin;

/**
 * Guice module to wire UI bindings for the microsoft cloud.
 */
public class ExternalDependenciesModule extends AbstractServiceAwareModule
{

    /**
     * Instantiates a new UI module with a source plugin.
     * @param plugin the plugin
     */
    public ExternalDependenciesModule(Plugin plugin) {
        super(plugin);
    }

    @Override
    protected void doConfigure() {

        // Each manager is taken from the OSGi service registry rather than built here, so the
        // providing bundle must register these services before injection succeeds.
        bind(IExternalTranslationManager.class).toService();
        bind(ITokenProvider.class).toService();
        bind(ITranslationCacheManager.class).toService();
    }
}
