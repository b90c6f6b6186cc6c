// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.ui.external;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.TranslationServiceException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.part.ViewPart;

/** Translates typed text through a provider, or links to its settings while it is not ready. */
public abstract class ExternalTranslationView
    extends ViewPart {

    /** The translation manager. */
    private final IExternalTranslationManager translationManager;

    /** The provider of this view. */
    private final String providerId;

    /** The preference page of the provider. */
    private final String preferencePageId;

    /** The composite that holds the controls of the view. */
    private Composite topComposite;

    /** Whether the provider was ready when the view was created. */
    private boolean initialized;

    /** Creates the view of the provider {@code providerId}, set up on the page {@code preferencePageId}. */
    protected ExternalTranslationView(IExternalTranslationManager translationManager, String providerId,
        String preferencePageId) {
        this.translationManager = translationManager;
        this.providerId = providerId;
        this.preferencePageId = preferencePageId;
    }

    @Override
    public void createPartControl(Composite parent) {
        topComposite = new Composite(parent, SWT.NONE);
        topComposite.setLayout(new GridLayout(2, false));
        initialized = translationManager.isProviderReady(providerId);
        if (!initialized) {
            Link link = new Link(topComposite, SWT.NONE);
            link.setText("No key is set: <a>open the settings</a>"); //$NON-NLS-1$
            link.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 2, 1));
            link.addSelectionListener(SelectionListener.widgetSelectedAdapter(
                e -> PreferencesUtil.createPreferenceDialogOn(parent.getShell(), preferencePageId, null, null).open()));
            return;
        }
        Text source = new Text(topComposite, SWT.BORDER | SWT.MULTI | SWT.WRAP);
        source.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        Button translate = new Button(topComposite, SWT.PUSH);
        translate.setText("Translate"); //$NON-NLS-1$
        Text result = new Text(topComposite, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
        result.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        translate.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
            try {
                result.setText(translationManager.translate(providerId, source.getText()));
            } catch (TranslationServiceException exc) {
                result.setText(exc.getMessage());
            }
        }));
    }

    /** @return the composite that holds the controls of the view, a grid of two columns */
    public Composite getTopComposite() {
        return topComposite;
    }

    /** @return <code>true</code> when the provider was ready as the view was created */
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setFocus() {
        topComposite.setFocus();
    }
}
