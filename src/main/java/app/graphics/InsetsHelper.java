/*
 * Immutable four-edge inset values; of() builds the same object as the constructor, with the same
 * left, top, right, bottom order.
 */
package app.graphics;

public final class InsetsHelper {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsHelper(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsHelper of(int left, int top, int right, int bottom) {
        return new InsetsHelper(left, top, right, bottom);
    }
}
