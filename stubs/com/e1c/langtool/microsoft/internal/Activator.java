// Stand-in of the providing bundle's activator; the translation tool's bundles are not published.
package com.e1c.langtool.microsoft.internal;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.cache.ITranslationCacheManager;
import com.e1c.langtool.microsoft.ITokenProvider;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/** Registers the services that the plug-in's injector takes from the OSGi registry. */
public class Activator
    implements BundleActivator {

    @Override
    public void start(BundleContext context) {
        TokenProvider tokenProvider = new TokenProvider();
        TranslationManager translationManager = new TranslationManager(tokenProvider);
        context.registerService(ITokenProvider.class, tokenProvider, null);
        context.registerService(IExternalTranslationManager.class, translationManager, null);
        context.registerService(ITranslationCacheManager.class, translationManager, null);
    }

    @Override
    public void stop(BundleContext context) {
        // the framework unregisters the services
    }
}
