/*
 * Copies a flip child's measured size into its width and height fields, then hides the view and
 * resets its alpha to 1.
 */
package runnables;

import android.view.View;

import flipmenu.FlipChild;

/**
 * Kind 18 (the only one): run after layout, records the flip child's measured size and hides it
 * until the menu opens. The config and the flag are not needed.
 */
public final class SwitchRunnable implements Runnable {
    public final FlipChild child;

    public SwitchRunnable(int kind, Object config, FlipChild child, boolean flag) {
        this.child = child;
    }

    @Override
    public final void run() {
        child.width = child.view.getMeasuredWidth();
        child.height = child.view.getMeasuredHeight();
        // INVISIBLE, unlike GONE, keeps the view's space in layout.
        child.view.setVisibility(View.INVISIBLE);
        child.view.setAlpha(1.0f);
    }
}
