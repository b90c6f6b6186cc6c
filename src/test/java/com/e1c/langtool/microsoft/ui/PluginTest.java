package com.e1c.langtool.microsoft.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.microsoft.internal.ui.UiPlugin;
import com.e1c.langtool.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.osgi.service.prefs.Preferences;

/** Tests of the page and the view; as the startup class, it runs them in the IDE and exits. */
public class PluginTest
    implements IStartup {

    /** A key of the service's form. */
    private static final String KEY = "0123456789abcdef0123456789abcdef";

    /** The node of the settings. */
    private final Preferences node = InstanceScope.INSTANCE.getNode("com.e1c.langtool.microsoft");

    /** The page. */
    private MicrosoftTranslatorPreferencePage page;

    /** The key, location and category fields of the page. */
    private List<Text> fields;

    @Override
    public void earlyStartup() {
        Result[] result = new Result[1];
        // SWT widgets may only be touched on the display thread, and earlyStartup runs on another
        // one; the array carries the result out of the lambda.
        Display.getDefault().syncExec(() -> result[0] = JUnitCore.runClasses(PluginTest.class));
        result[0].getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        int failed = result[0].getFailureCount();
        System.out.println((result[0].getRunCount() - failed) + " passed, " + failed + " failed");
        // Ends the IDE with status 1 on any failure, so a script that starts it sees the outcome.
        System.exit(failed == 0 ? 0 : 1);
    }

    /** Stores the settings and opens the page. */
    @Before
    public void open() {
        node.put("apiKey", KEY);
        node.put("authApiLocation", "global");
        // Category and key differ from the defaults, so the tests can tell stored values from
        // restored ones.
        node.put("categoryId", "custom");
        PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, MicrosoftTranslatorPreferencePage.PAGE_ID, null, null);
        // Without this, open() would run the dialog's event loop and block until the dialog
        // closed.
        dialog.setBlockOnOpen(false);
        dialog.open();
        page = (MicrosoftTranslatorPreferencePage)dialog.getSelectedPage();
        // The tests index these as key, location, category, in creation order.
        fields = find(page.getControl(), Text.class);
    }

    /** Closes the dialog and the view. */
    @After
    public void close() {
        page.getShell().close();
        workbench().hideView(ViewUtils.getView(MicrosoftTranslatorView.ID));
    }

    /** The page shows the stored values, and the defaults after Restore Defaults. */
    @Test
    public void pageShowsStoredValuesAndDefaults() {
        assertEquals(Messages.MicrosoftTranslatorPreferencePage_PreferencePageDescription, page.getDescription());
        assertEquals(List.of(KEY, "global", "custom"), fields.stream().map(Text::getText).toList());
        page.performDefaults();
        assertEquals(List.of("", "global", "general"), fields.stream().map(Text::getText).toList());
    }

    /** Check reports each outcome with the typed location and keeps the stored one. */
    @Test
    public void checkReportsValidInvalidAndUnavailable() {
        // The first button of the page is Check; firing Selection runs its listener without a
        // click.
        Button check = find(page.getControl(), Button.class).get(0);
        check.notifyListeners(SWT.Selection, null);
        assertEquals("The key is valid", page.getMessage());
        // Not 32 hex digits, so the service rejects it.
        fields.get(0).setText("abc");
        check.notifyListeners(SWT.Selection, null);
        assertEquals("The key is invalid", page.getMessage());
        // Not a region name, so no service is found there.
        fields.get(1).setText("no such place!");
        check.notifyListeners(SWT.Selection, null);
        assertEquals("The service is unavailable", page.getMessage());
        // The typed location served the check only; the stored one is unchanged.
        assertEquals("global", node.get("authApiLocation", null));
    }

    /** Save stores the fields; only a changed key clears the cached translations. */
    @Test
    public void saveClearsTheCacheOnlyWhenTheKeyChanged() {
        IExternalTranslationManager manager = UiPlugin.getDefault().getInjector()
            .getInstance(IExternalTranslationManager.class);
        String provider = "com.e1c.langtool.microsoft.microsoftTranslatorProvider";
        manager.translate(provider, "Hi");
        fields.get(2).setText("other");
        page.performOk();
        assertEquals("other", node.get("categoryId", null));
        // A changed category alone keeps the cache, so the old translation comes back.
        assertEquals("[custom] Hi", manager.translate(provider, "Hi"));
        // Still a valid key, but a different string, so it counts as changed.
        fields.get(0).setText(KEY.toUpperCase());
        page.performOk();
        assertEquals(KEY.toUpperCase(), node.get("apiKey", null));
        // The cache was cleared, so the text is translated again with the stored category.
        assertEquals("[other] Hi", manager.translate(provider, "Hi"));
    }

    /** The view translates through the injected manager and shows the site link and the logo. */
    @Test
    public void viewTranslatesAndShowsLinkAndLogo() throws Exception {
        Composite view = ((MicrosoftTranslatorView)workbench().showView(MicrosoftTranslatorView.ID)).getTopComposite();
        find(view, Text.class).get(0).setText("Hello");
        find(view, Button.class).get(0).notifyListeners(SWT.Selection, null);
        assertEquals("[custom] Hello", find(view, Text.class).get(1).getText());
        Link link = find(view, Link.class).get(0);
        assertEquals(Messages.MicrosoftTranslatorView_LinkToMicrosoftTranslatorSite, link.getText());
        assertNotNull(find(link.getParent(), Label.class).get(0).getImage());
    }

    /** Without a stored key the view is not initialized; saving the key reloads it. */
    @Test
    public void viewIsReloadedWhenAKeyIsSaved() throws Exception {
        node.remove("apiKey");
        assertFalse(((MicrosoftTranslatorView)workbench().showView(MicrosoftTranslatorView.ID)).isInitialized());
        // The key field still shows KEY, read before the removal, so saving stores a changed key.
        page.performOk();
        assertTrue(((MicrosoftTranslatorView)ViewUtils.getView(MicrosoftTranslatorView.ID)).isInitialized());
    }

    /** @return the active workbench page */
    private static IWorkbenchPage workbench() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /** @return the controls of {@code type} under {@code control}, in creation order */
    private static <T> List<T> find(Control control, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first, a control before its children, which keeps creation order within each
        // composite.
        if (type.isInstance(control)) {
            found.add(type.cast(control));
        }
        if (control instanceof Composite composite) {
            for (Control child : composite.getChildren()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }
}
