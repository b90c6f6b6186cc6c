// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.microsoft;

/** Fetches authorization tokens of the Microsoft Translator service. */
public interface ITokenProvider {

    /** @return a token for {@code key} at the stored auth API location */
    String generateToken(String key);
}
