// Stand-in of a translation tool type that is not published.
package com.e1c.langtool.ui;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/** Finds and reloads the views of the active workbench page. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** @return the open view {@code id}, or <code>null</code> */
    public static IViewPart getView(String id) {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(id);
    }

    /** Closes the open view {@code id} and opens it again, so that it is created afresh. */
    public static void reloadView(String id) {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        page.hideView(page.findView(id));
        try {
            page.showView(id);
        } catch (PartInitException e) {
            throw new IllegalStateException(e);
        }
    }
}
