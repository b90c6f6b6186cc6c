// Stand-in of the Microsoft cloud's translation service, which can't be reached here.
package com.e1c.langtool.microsoft.internal;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.cache.ITranslationCacheManager;
import com.e1c.langtool.microsoft.ITokenProvider;
import com.e1c.langtool.microsoft.MicrosoftServiceConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.Preferences;

/** Marks the text with the stored category and keeps the result until the provider's cache is cleared. */
class TranslationManager
    implements IExternalTranslationManager, ITranslationCacheManager {

    /** The translations of each provider, by source text. */
    private final Map<String, Map<String, String>> cache = new HashMap<>();

    /** The token provider that checks the stored key. */
    private final ITokenProvider tokenProvider;

    /** @param tokenProvider the token provider that checks the stored key */
    TranslationManager(ITokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public boolean isProviderReady(String providerId) {
        return !node().get("apiKey", "").isEmpty(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public synchronized String translate(String providerId, String text) {
        return cache.computeIfAbsent(providerId, id -> new HashMap<>()).computeIfAbsent(text, source -> {
            tokenProvider.generateToken(node().get("apiKey", "")); //$NON-NLS-1$ //$NON-NLS-2$
            return '[' + node().get("categoryId", MicrosoftServiceConstants.DEFAUTL_CATEGORY_ID) + "] " + source; //$NON-NLS-1$ //$NON-NLS-2$
        });
    }

    @Override
    public synchronized void clearCache(String providerId) {
        cache.remove(providerId);
    }

    /** @return the preference node of the Microsoft provider */
    private static Preferences node() {
        return InstanceScope.INSTANCE.getNode(TokenProvider.NODE);
    }
}
