package com.e1c.langtool.microsoft.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs the tests in the UI thread of the started IDE, prints their result and exits with it.
 */
public class TestRunner
    implements IStartup {

    @Override
    public void earlyStartup() {
        Result[] result = new Result[1];
        Display.getDefault().syncExec(() -> result[0] = JUnitCore.runClasses(PreferencePageTest.class,
            TranslationViewTest.class));
        result[0].getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // A test that fails in its @After too has two failures.
        int failed = (int)result[0].getFailures().stream().map(Failure::getDescription).distinct().count();
        System.out.println((result[0].getRunCount() - failed) + " passed, " + failed + " failed"); //$NON-NLS-1$ //$NON-NLS-2$
        System.exit(failed == 0 ? 0 : 1);
    }

    /**
     * Collects the controls of a type under a control, in creation order.
     *
     * @param <T> the type of the controls
     * @param control the control to search
     * @param type the type of the controls
     * @return the controls found
     */
    static <T> List<T> find(Control control, Class<T> type) {
        List<T> found = new ArrayList<>();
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
