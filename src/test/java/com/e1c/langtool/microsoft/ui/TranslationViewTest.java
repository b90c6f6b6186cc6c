package com.e1c.langtool.microsoft.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * Tests of the Microsoft Translator view, opened as Window &gt; Show View opens it.
 */
public class TranslationViewTest {

    /**
     * The workbench creates the view through the factory, with the site link and the logo.
     *
     * @throws Exception when the view can't be opened
     */
    @Test
    public void viewIsCreatedWithLinkAndLogo() throws Exception {
        IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        MicrosoftTranslatorView view = (MicrosoftTranslatorView)workbenchPage.showView(MicrosoftTranslatorView.ID);
        Link link = TestRunner.find(view.getTopComposite(), Link.class).get(1);
        assertEquals(Messages.MicrosoftTranslatorView_LinkToMicrosoftTranslatorSite, link.getText());
        assertNotNull(TestRunner.find(link.getParent(), Label.class).get(0).getImage());
        workbenchPage.hideView(view);
    }
}
