// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.ui.external;

import com.e1c.langtool.external.ServiceUnavailableException;
import com.e1c.langtool.external.cache.ITranslationCacheManager;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

/** Preference page of the access key of an external translation provider. */
public abstract class AbstractTranslationPreferencePage
    extends PreferencePage {

    /** Set by {@link #storeValues()} when a new key was stored. */
    protected boolean isApiKeyValueChanged;

    /** The cache of the translations. */
    private final ITranslationCacheManager translationCacheManager;

    /** The provider of this page. */
    private final String providerId;

    /** Creates the page of the provider {@code providerId}. */
    protected AbstractTranslationPreferencePage(ITranslationCacheManager translationCacheManager, String providerId) {
        this.translationCacheManager = translationCacheManager;
        this.providerId = providerId;
    }

    @Override
    protected Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        createAccessKeyGroup(composite);
        initializeValues();
        return composite;
    }

    /** Creates the button that checks the typed key and shows the result on the page. */
    protected void createCheckAccessKeyButton(Composite parent) {
        Button button = new Button(parent, SWT.PUSH);
        button.setText("Check"); //$NON-NLS-1$
        button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
            try {
                boolean valid = checkAccessKey(getAccessKey());
                setMessage(valid ? "The key is valid" : "The key is invalid", valid ? INFORMATION : ERROR); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (ServiceUnavailableException exc) {
                setMessage("The service is unavailable", ERROR); //$NON-NLS-1$
            }
        }));
    }

    /** Creates the link that tells how to get a key. */
    protected void createGetAccessKeyLink(Composite parent) {
        Link link = new Link(parent, SWT.NONE);
        link.setText("<a>Get a key</a>"); //$NON-NLS-1$
        link.addSelectionListener(createLinkSelectionListener());
    }

    @Override
    public boolean performOk() {
        storeValues();
        if (isApiKeyValueChanged) {
            translationCacheManager.clearCache(providerId);
            reloadView();
            isApiKeyValueChanged = false;
        }
        return true;
    }

    @Override
    protected void performDefaults() {
        initializeValues();
        super.performDefaults();
    }

    /** Creates the fields of the access key. */
    protected abstract void createAccessKeyGroup(Composite parent);

    /** @return the typed access key */
    protected abstract String getAccessKey();

    /** @return <code>true</code> when the service takes {@code key}; throws ServiceUnavailableException */
    protected abstract boolean checkAccessKey(String key);

    /** Shows the stored values in the fields. */
    protected abstract void initializeValues();

    /** Stores the values of the fields. */
    protected abstract void storeValues();

    /** Reloads the view of the provider after a new key was stored. */
    protected abstract void reloadView();

    /** @return the listener of the link that tells how to get a key */
    protected abstract SelectionListener createLinkSelectionListener();
}
