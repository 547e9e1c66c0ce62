// Stand-in for AppCompat's ViewUtils: computeFitSystemWindowsMethod is View.computeFitSystemWindows, or null when it cannot be reached.
package androidx.appcompat.widget;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

/**
 * There is no computeFitSystemWindows helper here; AppCompat's ViewUtils has one that invokes this
 * Method.
 */
public final class ViewUtils {
    public static Method computeFitSystemWindowsMethod;

    static {
        try {
            computeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            computeFitSystemWindowsMethod.setAccessible(true);
        } catch (Exception e) {
            computeFitSystemWindowsMethod = null;
        }
    }
}
