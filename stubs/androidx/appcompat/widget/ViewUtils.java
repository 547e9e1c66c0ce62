// Stand-in for AppCompat's ViewUtils: a is View.computeFitSystemWindows, or null when it cannot be reached.
package androidx.appcompat.widget;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

public final class ViewUtils {
    public static Method a;

    static {
        try {
            a = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            a.setAccessible(true);
        } catch (Exception e) {
            a = null;
        }
    }
}
