/*
 * Runs a view's own insets handling and returns the insets it yields.
 */
package app.view;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsHelper {
    public static WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
