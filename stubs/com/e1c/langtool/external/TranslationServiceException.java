// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.external;

/** A failure of an external translation service. */
public class TranslationServiceException
    extends RuntimeException {

    /** @param message the message shown to the user */
    public TranslationServiceException(String message) {
        super(message);
    }
}
