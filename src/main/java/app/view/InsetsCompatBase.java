/*
 * Holds the platform insets being edited and wraps them in a WindowInsetsCompat on build.
 */
package app.view;

import android.view.WindowInsets;

import app.graphics.InsetsHelper;

/**
 * Builds insets with new system window insets; the base of the per-API builders.
 */
public class InsetsCompatBase {
    public WindowInsets insets;

    public InsetsCompatBase(WindowInsetsCompat insets) {
        this.insets = insets.toWindowInsets();
    }

    public void setSystemWindowInsets(InsetsHelper i) {
        // replaceSystemWindowInsets returns a new object, so the result must be stored back.
        insets = insets.replaceSystemWindowInsets(i.left, i.top, i.right, i.bottom);
    }

    public WindowInsetsCompat build() {
        return new WindowInsetsCompat(insets);
    }
}
