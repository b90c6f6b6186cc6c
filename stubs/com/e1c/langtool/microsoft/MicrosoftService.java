// Stand-in of the providing bundle and of the Microsoft cloud, which can't be reached here.
package com.e1c.langtool.microsoft;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.InvalidAccessKeyException;
import com.e1c.langtool.external.ServiceUnavailableException;
import com.e1c.langtool.external.cache.ITranslationCacheManager;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.prefs.Preferences;

/** The services that the plug-in's injector takes from the OSGi registry. */
public class MicrosoftService
    implements BundleActivator, ITokenProvider, IExternalTranslationManager, ITranslationCacheManager {

    /** The translations of each provider, by source text. */
    private final Map<String, Map<String, String>> cache = new HashMap<>();

    @Override
    public void start(BundleContext context) {
        context.registerService(ITokenProvider.class, this, null);
        context.registerService(IExternalTranslationManager.class, this, null);
        context.registerService(ITranslationCacheManager.class, this, null);
    }

    @Override
    public void stop(BundleContext context) {
        // the framework unregisters the services
    }

    @Override
    public String generateToken(String key) {
        String location = node().get("authApiLocation", MicrosoftServiceConstants.DEFAUTL_AUTH_API_LOCATION); //$NON-NLS-1$
        // A region name such as global or westeurope
        if (!location.matches("[A-Za-z0-9]+")) { //$NON-NLS-1$
            throw new ServiceUnavailableException("No service at " + location); //$NON-NLS-1$
        }
        if (!key.matches("[0-9A-Fa-f]{32}")) { //$NON-NLS-1$
            throw new InvalidAccessKeyException("The key is rejected"); //$NON-NLS-1$
        }
        return Integer.toHexString((key + '@' + location).hashCode());
    }

    @Override
    public boolean isProviderReady(String providerId) {
        return !node().get("apiKey", "").isEmpty(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public synchronized String translate(String providerId, String text) {
        return cache.computeIfAbsent(providerId, id -> new HashMap<>()).computeIfAbsent(text, source -> {
            generateToken(node().get("apiKey", "")); //$NON-NLS-1$ //$NON-NLS-2$
            return '[' + node().get("categoryId", MicrosoftServiceConstants.DEFAUTL_CATEGORY_ID) + "] " + source; //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    @Override
    public synchronized void clearCache(String providerId) {
        cache.remove(providerId);
    }

    /** @return the preference node of the Microsoft provider */
    private static Preferences node() {
        return InstanceScope.INSTANCE.getNode("com.e1c.langtool.microsoft"); //$NON-NLS-1$
    }
}
