/*
 * Adds no fields or behaviour: the three constructors pass XML attributes, explicit sizes or
 * another params object to FrameLayout's matching constructor, so gravity and margins come from
 * there.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layout params of a CoordinatorLayout's children.
 */
public class LayoutParams extends FrameLayout.LayoutParams {
    public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutParams(int width, int height) {
        super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
