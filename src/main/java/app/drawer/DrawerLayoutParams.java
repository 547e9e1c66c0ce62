/*
 * Per-child layout state for a drawer layout: margins from the superclass plus the drawer's
 * position and animation state. Only the XML constructor reads gravity, from attribute index 0 of
 * DrawerLayout.LAYOUT_ATTRS; the other constructors leave it at 0.
 */
package app.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean peeking;
    // On-screen fraction of a drawer, 0 closed to 1 open.
    public float offset;
    // Bit 0 opened; 2 opening, 4 closing.
    public int openState;
    public int gravity;

    public DrawerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, DrawerLayout.LAYOUT_ATTRS);
        gravity = a.getInt(0, 0);
        a.recycle();
    }

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
