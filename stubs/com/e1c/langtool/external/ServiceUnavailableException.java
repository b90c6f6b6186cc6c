// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.external;

/** The service could not be reached. */
public class ServiceUnavailableException
    extends TranslationServiceException {

    /** @param message the message shown to the user */
    public ServiceUnavailableException(String message) {
        super(message);
    }
}
