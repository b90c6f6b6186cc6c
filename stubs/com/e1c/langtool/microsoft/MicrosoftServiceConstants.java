// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.microsoft;

/** Default settings of the Microsoft Translator service. */
public final class MicrosoftServiceConstants {

    /** No key is given by default. */
    public static final String DEFAUTL_APP_KEY = ""; //$NON-NLS-1$

    /** The default auth API location. */
    public static final String DEFAUTL_AUTH_API_LOCATION = "global"; //$NON-NLS-1$

    /** The category of the standard translation model. */
    public static final String DEFAUTL_CATEGORY_ID = "general"; //$NON-NLS-1$

    private MicrosoftServiceConstants() {
    }
}
