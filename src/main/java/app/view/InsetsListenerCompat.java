/*
 * Callback given a view and its insets, returning the insets to use.
 */
package app.view;

import android.view.View;

public interface InsetsListenerCompat {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
