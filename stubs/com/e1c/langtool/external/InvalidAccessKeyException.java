// Stand-in of the translation tool's type; its bundles are not published.
package com.e1c.langtool.external;

/** The service rejected the access key. */
public class InvalidAccessKeyException
    extends TranslationServiceException {

    /** @param message the message shown to the user */
    public InvalidAccessKeyException(String message) {
        super(message);
    }
}
