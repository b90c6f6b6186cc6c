// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.external;

/** Translates texts through external translation providers. */
public interface IExternalTranslationManager {

    /** @return <code>true</code> when the provider {@code providerId} can translate */
    boolean isProviderReady(String providerId);

    /** @return the translation of {@code text} by the provider {@code providerId} */
    String translate(String providerId, String text);
}
