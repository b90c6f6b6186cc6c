package com.e1c.langtool.microsoft.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of the Microsoft Translator preference page, opened as Window &gt; Preferences opens it.
 */
public class PreferencePageTest {

    /** The open preference dialog. */
    private PreferenceDialog dialog;

    /** The page shown in the dialog. */
    private MicrosoftTranslatorPreferencePage page;

    /**
     * Opens the page through its preference node.
     */
    @Before
    public void open() {
        dialog = PreferencesUtil.createPreferenceDialogOn(null, MicrosoftTranslatorPreferencePage.PAGE_ID, null, null);
        dialog.setBlockOnOpen(false);
        dialog.open();
        page = (MicrosoftTranslatorPreferencePage)dialog.getSelectedPage();
    }

    /**
     * Closes the dialog.
     */
    @After
    public void close() {
        dialog.close();
    }

    /**
     * The workbench creates the page through the factory, with its fields and the injected services.
     */
    @Test
    public void pageIsCreatedWithItsFieldsAndServices() {
        assertNotNull(page);
        assertEquals(Messages.MicrosoftTranslatorPreferencePage_PreferencePageDescription, page.getDescription());
        assertEquals(3, TestRunner.find(page.getControl(), Text.class).size());
        assertEquals("Check", TestRunner.find(page.getControl(), Button.class).get(0).getText()); //$NON-NLS-1$
        assertEquals(1, TestRunner.find(page.getControl(), Link.class).size());
    }
}
