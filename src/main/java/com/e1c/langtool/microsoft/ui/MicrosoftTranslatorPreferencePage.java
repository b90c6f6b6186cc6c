/*
 * Preference page for the Microsoft translator provider that edits three values: the API key, the
 * authorization API location and the Custom Translator category ID. They live in an instance-scope
 * store of the "com.e1c.langtool.microsoft" node under the keys apiKey, authApiLocation and
 * categoryId. initializeValues copies them into the text fields and storeValues writes them back.
 * checkAccessKey validates a typed key by asking the injected token provider for a token. On OK a
 * token is requested for the key in the text field, and reloadView rebuilds the translator view
 * when it is open but not yet initialized.
 */
package com.e1c.langtool.microsoft.ui;

import com.e1c.langtool.external.InvalidAccessKeyException;
import com.e1c.langtool.external.ServiceUnavailableException;
import com.e1c.langtool.external.TranslationServiceException;
import com.e1c.langtool.external.cache.ITranslationCacheManager;
import com.e1c.langtool.microsoft.ITokenProvider;
import com.e1c.langtool.microsoft.MicrosoftServiceConstants;
import com.e1c.langtool.ui.ViewUtils;
import com.e1c.langtool.ui.external.AbstractTranslationPreferencePage;
import com.e1c.langtool.ui.external.ExternalTranslationView;
import com.google.inject.Inject;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * A preference page for a source translation component.
 */
public class MicrosoftTranslatorPreferencePage
    extends AbstractTranslationPreferencePage
    implements IWorkbenchPreferencePage
{

    /** The page id. */
    public static final String PAGE_ID = "com.e1c.langtool.microsoft.ui.microsoftTranslatorPreferencePage";//$NON-NLS-1$

    /** The Constant GETTING_KEY_URL. */
    private static final String GETTING_KEY_URL =
        "https://docs.microsoft.com/en-us/azure/cognitive-services/translator/translator-how-to-signup";//$NON-NLS-1$

    /** Сервис получения токена авторизации*/
    @Inject
    private ITokenProvider tokenProvider;

    // ========================================= ФОРМА РЕДАКТИРОВАНИЯ ===================================
    
    /**
     * Строка текста для ввода ключа услуг microsotf translator
     */
    protected Text apiKeyText;

    /** Строка текста для ввода локации по которой определяется авторизационный API*/
    private Text authApiLocationText;

    /** Строка текста для ввода идентификатора кастомного переводчика microsotf translator */
    private Text categoryIdText;

    /**
     * Constructor with injected translation cache manager.
     *
     * @param translationCacheManager translation cache manager
     */
    @Inject
    public MicrosoftTranslatorPreferencePage(
        final ITranslationCacheManager translationCacheManager)
    {
        // The provider id passed here is the same string MicrosoftTranslatorView gives its own
        // superclass.
        super(translationCacheManager, "com.e1c.langtool.microsoft.microsoftTranslatorProvider"); //$NON-NLS-1$

    }

    @Override
    public void init(IWorkbench workbench) {
        // A new store bound to the instance scope of the "com.e1c.langtool.microsoft" node, so the
        // three keys are read and written there rather than under this UI plug-in's own node.
        IPreferenceStore prefs = new ScopedPreferenceStore(InstanceScope.INSTANCE,
                "com.e1c.langtool.microsoft"); //$NON-NLS-1$
        setPreferenceStore(prefs);
        setDescription(Messages.MicrosoftTranslatorPreferencePage_PreferencePageDescription);
    }

    @Override
    protected void createAccessKeyGroup(Composite parent) {
        // Main group
        Group group = new Group(parent, SWT.NONE);
        GridData gdGroup = new GridData(SWT.FILL, SWT.FILL, true, false);
        group.setLayoutData(gdGroup);
        // Two columns: a label on the left, its input on the right.
        GridLayout gl = new GridLayout(2, false);
        group.setLayout(gl);

        group.setText(Messages.MicrosoftTranslatorPreferencePage_Access_group_text);

        new Label(group, SWT.NONE).setText(Messages.MicrosoftTranslatorPreferencePage_API_key);

        // SWT.PASSWORD masks the key as it is typed.
        apiKeyText = new Text(group, SWT.BORDER | SWT.PASSWORD);
        apiKeyText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        apiKeyText.setMessage(Messages.MicrosoftTranslatorPreferencePage_API_key_message);

        new Label(group, SWT.NONE).setText(Messages.MicrosoftTranslatorPreferencePage_API_location);

        authApiLocationText = new Text(group, SWT.BORDER);
        authApiLocationText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        authApiLocationText.setMessage(Messages.MicrosoftTranslatorPreferencePage_API_location_message);

        // Empty placeholder fills the left column so the button row below lands in the right
        // column, under the inputs.
        new Label(group, SWT.NONE);

        // Check & Get Key button controls group
        Composite checkControls = new Composite(group, SWT.NONE);
        // Right-aligned, so the check button and the get-key link sit at the right edge of the
        // group.
        GridData gd = new GridData(SWT.RIGHT, SWT.FILL, true, true);
        checkControls.setLayoutData(gd);
        // Two equal-width columns, one for the check button and one for the get-key link.
        GridLayout layout = new GridLayout(2, true);
        checkControls.setLayout(layout);

        createCheckAccessKeyButton(checkControls);
        createGetAccessKeyLink(checkControls);

        // Group for Custom Translator settings
        Group group2 = new Group(parent, SWT.NONE);
        // gdGroup and gl are reused, so the second group gets the same fill layout and two-column
        // grid as the first.
        gdGroup = new GridData(SWT.FILL, SWT.FILL, true, false);
        group2.setLayoutData(gdGroup);
        gl = new GridLayout(2, false);
        group2.setLayout(gl);

        group2.setText(Messages.MicrosoftTranslatorPreferencePage_Custom_Translator_group_text);

        new Label(group2, SWT.NONE).setText(Messages.MicrosoftTranslatorPreferencePage_Category_ID);

        categoryIdText = new Text(group2, SWT.BORDER);
        categoryIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        categoryIdText.setMessage(Messages.MicrosoftTranslatorPreferencePage_Category_ID_message);
        categoryIdText.setToolTipText(Messages.MicrosoftTranslatorPreferencePage_Category_ID_tootip);
    }

    @Override
    protected String getAccessKey() {
        // Reads the live text field, not the stored value, so callers see a key that is typed but
        // not yet saved.
        return apiKeyText.getText();
    }

    @Override
    public boolean performOk() {
        // The superclass result is computed first and returned unchanged, whatever happens to the
        // token request.
        boolean isOk = super.performOk();
        try {
            // Requests a token for the key currently in the text field.
            tokenProvider.generateToken(getAccessKey());
        } catch (TranslationServiceException e) {
            // token generation failure does not prevent saving the preferences
        }
        return isOk;
    }

    @Override
    protected void performDefaults() {
        // Defaults are written straight into the store; the text fields themselves are not touched
        // in this method.
        getPreferenceStore().setValue("apiKey", //$NON-NLS-1$
                                            MicrosoftServiceConstants.DEFAUTL_APP_KEY);
        getPreferenceStore().setValue("authApiLocation", //$NON-NLS-1$
                                            MicrosoftServiceConstants.DEFAUTL_AUTH_API_LOCATION);
        getPreferenceStore().setValue("categoryId", //$NON-NLS-1$
                                            MicrosoftServiceConstants.DEFAUTL_CATEGORY_ID);
        super.performDefaults();
    }

    /**
     * Checks if the provided key is valid for the service request.
     *
     * @param key Application Key
     * @return <code>true</code> if app key is valid, otherwise
     *         <code>false</code>
     * @throws ServiceUnavailableException if external translation services are not available
     */
    @Override
    protected boolean checkAccessKey(String key) {
        // The location typed in the field, which may differ from the saved one.
        String url = authApiLocationText.getText();
        String urlPreviousValue = getPreferenceStore().getString("authApiLocation"); //$NON-NLS-1$
        // The store holds the typed location only for the duration of the token request below.
        getPreferenceStore().setValue("authApiLocation", url); //$NON-NLS-1$
        try {
            tokenProvider.generateToken(key);
        } catch (InvalidAccessKeyException exc) {
            // A rejected key is the only case that reports the key as invalid.
            return false;
        } catch (ServiceUnavailableException exc) {
            // Rethrown to the caller, but only after the finally block has restored the stored
            // location.
            throw exc;
        } catch (TranslationServiceException e) {
            //Другие исключения интерпретируем как Ошибка соединения
        } finally {
            // Runs on every exit path, including the return and the rethrow, so the saved location
            // is never left replaced by the unsaved one.
            getPreferenceStore().setValue("authApiLocation", urlPreviousValue); //$NON-NLS-1$
        }

        // Reached on success and on any other TranslationServiceException, so such a failure still
        // counts the key as valid.
        return true;
    }

    @Override
    protected void initializeValues() {
        // Each field is filled from the store under the same key name that storeValues writes.
        apiKeyText.setText(getPreferenceStore().getString("apiKey")); //$NON-NLS-1$
        authApiLocationText.setText(getPreferenceStore().getString("authApiLocation")); //$NON-NLS-1$
        categoryIdText.setText(getPreferenceStore().getString("categoryId")); //$NON-NLS-1$
    }

    @Override
    protected void storeValues() {
        IPreferenceStore preferenceStore = getPreferenceStore();
        // Example: stored "abc" and typed "abc" writes nothing and leaves isApiKeyValueChanged as
        // it was; typed "abd" sets the flag and saves "abd".
        String oldKey = preferenceStore.getString("apiKey"); //$NON-NLS-1$
        String newKey = apiKeyText.getText();
        if (!oldKey.equals(newKey)) {
            isApiKeyValueChanged = true;
            preferenceStore.setValue("apiKey", newKey); //$NON-NLS-1$
        }
        // Location and category ID are written every time, whether they changed or not.
        preferenceStore.setValue("authApiLocation", authApiLocationText.getText()); //$NON-NLS-1$
        preferenceStore.setValue("categoryId", categoryIdText.getText()); //$NON-NLS-1$
    }

    @Override
    protected void reloadView() {
        // Reload the translation view if it is not initialized yet
        ExternalTranslationView v = (ExternalTranslationView)ViewUtils.getView(MicrosoftTranslatorView.ID);
        // Null means the view is not open; an open view that is already initialized is left as it
        // is.
        if (v != null && !v.isInitialized()) {
            ViewUtils.reloadView(MicrosoftTranslatorView.ID);
        }
    }

    @Override
    protected SelectionListener createLinkSelectionListener() {
        // Opens the key sign-up instructions with the system's default program for the URL.
        return new SelectionAdapter() {

            @Override public void widgetSelected(SelectionEvent e) {
                Program.launch(GETTING_KEY_URL);
            }
        };
    }
}
