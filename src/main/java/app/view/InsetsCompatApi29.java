/*
 * Builds insets through the platform WindowInsets.Builder: edits go to the builder, and build
 * wraps its result.
 */
package app.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import app.graphics.InsetsHelper;

public class InsetsCompatApi29 extends InsetsCompatBase {
    public final WindowInsets.Builder builder;

    public InsetsCompatApi29(WindowInsetsCompat insets) {
        super(insets);
        // The builder starts from the insets the base constructor copied, so unchanged values
        // carry over.
        this.builder = new WindowInsets.Builder(this.insets);
    }

    @Override
    public void setSystemWindowInsets(InsetsHelper i) {
        builder.setSystemWindowInsets(Insets.of(i.left, i.top, i.right, i.bottom));
    }

    @Override
    public WindowInsetsCompat build() {
        return new WindowInsetsCompat(builder.build());
    }
}
