/*
 * Behaves the same as the API 29 builder, since nothing is overridden.
 */
package app.view;

public final class InsetsCompatApi30 extends InsetsCompatApi29 {
    public InsetsCompatApi30(WindowInsetsCompat insets) {
        super(insets);
    }
}
