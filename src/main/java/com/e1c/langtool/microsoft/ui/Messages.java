/*
 * Holds the localized UI strings of the Microsoft translator plug-in as public static fields,
 * which NLS fills when the class loads from the properties bundle named by BUNDLE_NAME, matching
 * each field name to a key of the same name.
 */
package com.e1c.langtool.microsoft.ui;

import org.eclipse.osgi.util.NLS;

/**
 * NLS класс для сообщений UI плагина
 *
 */
final class Messages extends NLS
{
	
	private static final String BUNDLE_NAME = "com.e1c.langtool.microsoft.ui.messages"; //$NON-NLS-1$

	public static String MicrosoftTranslatorPreferencePage_ApplicationKeyLabel;
	public static String MicrosoftTranslatorPreferencePage_PreferencePageDescription;
	public static String MicrosoftTranslatorView_LinkToMicrosoftTranslatorSite;

	public static String MicrosoftTranslatorPreferencePage_API_key;
	public static String MicrosoftTranslatorPreferencePage_API_key_message;
	public static String MicrosoftTranslatorPreferencePage_Access_group_text;
	public static String MicrosoftTranslatorPreferencePage_Custom_Translator_group_text;
	public static String MicrosoftTranslatorPreferencePage_Category_ID;
	public static String MicrosoftTranslatorPreferencePage_Category_ID_message;
	public static String MicrosoftTranslatorPreferencePage_Category_ID_tootip;
    public static String MicrosoftTranslatorPreferencePage_API_location;
    public static String MicrosoftTranslatorPreferencePage_API_location_message;

	/**
	 * Runs once at class load, so every field is set before any page or view reads it.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor: the class is used only through its static fields.
	 */
	private Messages()
	{
	}
}
