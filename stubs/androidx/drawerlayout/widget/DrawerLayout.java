// Stand-in for AndroidX DrawerLayout: content fills the view; side drawers slide in and out at once through their drag callbacks.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.drag.DragHelper;
import app.drawer.DrawerAccessibilityDelegate;
import app.drawer.DrawerDragCallback;
import app.drawer.DrawerInsetsListener;
import app.drawer.DrawerLayoutParams;

import java.util.ArrayList;

public class DrawerLayout extends ViewGroup {
    public static final int[] LAYOUT_ATTRS = {android.R.attr.layout_gravity};
    public DragHelper leftDragger;
    public DragHelper rightDragger;
    public int drawerState;
    public ArrayList listeners;
    public WindowInsets lastInsets;
    public boolean hasTopInset;
    public int lockLeft;
    public int lockRight;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DrawerDragCallback left = new DrawerDragCallback(this, Gravity.LEFT);
        DrawerDragCallback right = new DrawerDragCallback(this, Gravity.RIGHT);
        leftDragger = left.dragHelper = new DragHelper(left);
        rightDragger = right.dragHelper = new DragHelper(right);
        setAccessibilityDelegate(new DrawerAccessibilityDelegate(this));
        if (getFitsSystemWindows()) {
            setOnApplyWindowInsetsListener(new DrawerInsetsListener());
        }
    }

    public static boolean isDrawerView(View view) {
        int side = Gravity.getAbsoluteGravity(((DrawerLayoutParams) view.getLayoutParams()).gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    public static boolean isDrawerOpen(View view) {
        return (((DrawerLayoutParams) view.getLayoutParams()).openState & 1) == 1;
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        return (gravity & Gravity.RIGHT) == Gravity.RIGHT ? "RIGHT" : Integer.toHexString(gravity);
    }

    public final int getDrawerViewAbsoluteGravity(View view) {
        return Gravity.getAbsoluteGravity(((DrawerLayoutParams) view.getLayoutParams()).gravity, getLayoutDirection());
    }

    public final boolean checkDrawerViewAbsoluteGravity(View view, int gravity) {
        return (getDrawerViewAbsoluteGravity(view) & gravity) == gravity;
    }

    public final View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if ((getDrawerViewAbsoluteGravity(child) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        return null;
    }

    public final View findVisibleDrawer() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (isDrawerView(child) && ((DrawerLayoutParams) child.getLayoutParams()).offset > 0.0f) {
                return child;
            }
        }
        return null;
    }

    public final void closeDrawer(int gravity) {
        View view = findDrawerWithGravity(gravity);
        if (view == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        closeDrawer(view);
    }

    public final void closeDrawer(View view) {
        slide(view, false);
    }

    public final void openDrawer(View view) {
        slide(view, true);
    }

    // Moves the drawer at once; the helper's state 2 then 0 lets the callback update openState.
    private void slide(View view, boolean open) {
        DrawerLayoutParams lp = (DrawerLayoutParams) view.getLayoutParams();
        boolean left = checkDrawerViewAbsoluteGravity(view, Gravity.LEFT);
        int width = view.getWidth();
        if (getWidth() == 0 || width == 0) {
            lp.offset = open ? 1.0f : 0.0f;
            lp.openState = open ? 1 : 0;
            updateChildrenImportantForAccessibility(view, open);
            view.setVisibility(open ? VISIBLE : INVISIBLE);
            return;
        }
        lp.openState |= open ? 2 : 4;
        int x = left ? (open ? 0 : -width) : (open ? getWidth() - width : getWidth());
        (left ? leftDragger : rightDragger).smoothSlideViewTo(view, x, view.getTop());
    }

    /**
     * Only the mode is stored here. AndroidX's DrawerLayout also opens or closes the drawer when
     * the mode locks it open or closed.
     */
    public final void setDrawerLockMode(int lockMode, int gravity) {
        if ((Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            lockLeft = lockMode;
        } else {
            lockRight = lockMode;
        }
    }

    public final int getDrawerLockMode(View view) {
        return checkDrawerViewAbsoluteGravity(view, Gravity.LEFT) ? lockLeft : checkDrawerViewAbsoluteGravity(view, Gravity.RIGHT) ? lockRight : 0;
    }

    public final void setDrawerViewOffset(View view, float offset) {
        ((DrawerLayoutParams) view.getLayoutParams()).offset = offset;
    }

    // The open drawer alone is important for accessibility; when closed, the content is.
    public final void updateChildrenImportantForAccessibility(View view, boolean open) {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.setImportantForAccessibility((open ? child == view : !isDrawerView(child)) ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        measureChildren(widthSpec, heightSpec);
    }

    @Override
    protected void measureChild(View child, int widthSpec, int heightSpec) {
        // Drawers are measured like content here. AndroidX's DrawerLayout keeps a minimum margin
        // between a drawer and the far edge.
        measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int x = lp.leftMargin;
            if (isDrawerView(child)) {
                x = checkDrawerViewAbsoluteGravity(child, Gravity.LEFT) ? -width + (int) (width * lp.offset) : r - l - (int) (width * lp.offset);
                child.setVisibility(lp.offset > 0.0f ? VISIBLE : INVISIBLE);
            }
            // Drawers are placed at their top margin here. AndroidX's DrawerLayout places them by
            // their vertical gravity.
            child.layout(x, lp.topMargin, x + width, lp.topMargin + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new DrawerLayoutParams(-1, -1);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new DrawerLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof DrawerLayoutParams;
    }
}
