/*
 * Wraps one platform WindowInsets in an Impl that reads its system window insets and consumed
 * state. Equality and hashing both go by the wrapped insets, so two wrappers of equal insets act
 * as one key.
 */
package app.view;

import android.view.View;
import android.view.WindowInsets;

import app.graphics.InsetsHelper;

/**
 * Wraps platform insets; two are equal when their platform insets are.
 */
public final class WindowInsetsCompat {
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    /**
     * The view is not used; the result only wraps the given insets.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    @Override
    public boolean equals(Object o) {
        // Both wrappers need non-null insets here, as does hashCode.
        return o instanceof WindowInsetsCompat && impl.insets.equals(((WindowInsetsCompat) o).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }

    public static final class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public InsetsHelper getSystemWindowInsets() {
            // Reads the four edges in left, top, right, bottom order.
            return InsetsHelper.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }

        public boolean isConsumed() {
            return insets.isConsumed();
        }
    }
}
