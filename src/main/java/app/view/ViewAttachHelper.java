/*
 * Reports whether a view is set to fit system windows.
 */
package app.view;

import android.view.View;

public final class ViewAttachHelper {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
