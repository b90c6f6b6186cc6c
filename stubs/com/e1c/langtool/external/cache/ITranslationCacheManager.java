// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.external.cache;

/** Keeps the translations of the external providers. */
public interface ITranslationCacheManager {

    /** Forgets the translations of the provider {@code providerId}. */
    void clearCache(String providerId);
}
