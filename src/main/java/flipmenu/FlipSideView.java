/*
 * Frame that hosts one side's content at full size.
 */
package flipmenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A side of the flip menu: a frame with its own layout params that shows one content view.
 */
public final class FlipSideView extends FrameLayout {

    public FlipSideView(Context context, FrameLayout.LayoutParams layoutParams, View content) {
        super(context);
        setLayoutParams(layoutParams);
        setContentView(content);
    }

    public final void setContentView(View content) {
        // Adds rather than replaces, so a second call stacks another child over the first.
        addView(content, -1, -1);
    }
}
