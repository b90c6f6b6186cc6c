/*
 * Translation view for the Microsoft provider that builds the common external-translation UI
 * through its superclass. It then adds an attribution row to the top composite, holding a text
 * link and the provider logo, and both open the Microsoft Translator site. The provider id and
 * preference page id passed to the superclass tie the view to MicrosoftTranslatorPreferencePage.
 */
package com.e1c.langtool.microsoft.ui;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.microsoft.internal.ui.UiPlugin;
import com.e1c.langtool.ui.external.ExternalTranslationView;
import com.google.inject.Inject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

public class MicrosoftTranslatorView
    extends ExternalTranslationView {

    /** The VIEW id. */
    public static final String ID =
        "com.e1c.langtool.microsoft.ui.microsoftTranslatorView";//$NON-NLS-1$

    /** Microsoft Translator site opened from the view. */
    private static final String MICROSOFT_TRANSLATOR_URL =
        "http://translator.microsoft.com/apps/";//$NON-NLS-1$

    /**
     * Instantiates a new microsoft translation view.
     * @param translationManager translationManager
     */
    @Inject
    public MicrosoftTranslatorView(
        IExternalTranslationManager translationManager)
    {
        // Same provider id as the preference page; that page's id is handed to the base view
        // alongside it.
        super(translationManager,
            "com.e1c.langtool.microsoft.microsoftTranslatorProvider", //$NON-NLS-1$
            MicrosoftTranslatorPreferencePage.PAGE_ID);
    }

    @Override
    public void createPartControl(Composite parent) {
        // The superclass builds its controls first; the link row is then added into the composite
        // that getTopComposite() returns.
        super.createPartControl(parent);

        Composite linkComposite = new Composite(getTopComposite(), SWT.NONE);
        // layout
        GridLayout layout = new GridLayout();
        // Zero margin height and spacing keep the link and logo tight together on one row.
        layout.marginHeight = 0;
        // A 5-pixel margin on each side of the row.
        layout.marginWidth = 5;
        // Two columns: the link first, then the logo.
        layout.numColumns = 2;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        linkComposite.setLayout(layout);
        // Aligned to the bottom-right of its cell and not stretched; horizontalSpan 2 lets it
        // cover two columns of the top composite's grid.
        GridData linkData = new GridData(SWT.END, SWT.END, false, false);
        linkData.horizontalSpan = 2;
        linkComposite.setLayoutData(linkData);

        Link resourceLink = new Link(linkComposite, SWT.NONE);
        resourceLink.setText(Messages.MicrosoftTranslatorView_LinkToMicrosoftTranslatorSite);
        resourceLink.addSelectionListener(new SelectionAdapter()
        {

            @Override
            public void widgetSelected(SelectionEvent e) {
                Program.launch(MICROSOFT_TRANSLATOR_URL);
            }
        });

        Label providerImage = new Label(linkComposite, SWT.NONE);
        // The image is looked up through UiPlugin.getImage by this path.
        providerImage.setImage(UiPlugin.getImage("com.e1c.langtool.microsoft.ui/view/msft_logo_org_misc.png"));//$NON-NLS-1$

        // A Label sends no selection events, so a mouse-down listener is what makes the logo
        // clickable.
        providerImage.addMouseListener(new MouseAdapter()
        {

            @Override
            public void mouseDown(MouseEvent e) {
                // MouseAdapter's own mouseDown does nothing; the launch that follows does the
                // work.
                super.mouseDown(e);
                Program.launch(MICROSOFT_TRANSLATOR_URL);
            }

        });

    }

}
