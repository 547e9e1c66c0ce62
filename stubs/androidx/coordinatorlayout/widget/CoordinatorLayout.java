// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children get app.layout.LayoutParams; lastInsets holds the last
// insets applied and drawStatusBarBackground whether they had a top (status bar) inset.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.view.WindowInsetsCompat;

public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof app.layout.LayoutParams;
    }

    @Override
    protected app.layout.LayoutParams generateDefaultLayoutParams() {
        // Defaults here fill the parent, since -1 is MATCH_PARENT; AndroidX CoordinatorLayout
        // defaults to WRAP_CONTENT.
        return new app.layout.LayoutParams(-1, -1);
    }

    @Override
    public app.layout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new app.layout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected app.layout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new app.layout.LayoutParams(p);
    }
}
