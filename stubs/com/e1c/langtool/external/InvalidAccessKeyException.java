// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.external;

/** The service rejected the access key. */
public class InvalidAccessKeyException
    extends TranslationServiceException {

    /** @param message the message shown to the user */
    public InvalidAccessKeyException(String message) {
        super(message);
    }
}
