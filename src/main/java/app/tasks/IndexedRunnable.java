/*
 * Peeks a drawer from a DrawerDragCallback. The runnable finds the callback's drawer, slides it
 * until 20 dp show, marks it peeking and closes the opposite drawer. It does nothing when the
 * drawer is missing or locked.
 */
package app.tasks;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.drawer.DrawerDragCallback;
import app.drawer.DrawerLayoutParams;

/**
 * Index 7 (the only one): peeks the drawer of a DrawerDragCallback target, sliding it out by the
 * 20 dp edge and closing the other drawer.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
    }

    @Override
    public final void run() {
        DrawerDragCallback callback = (DrawerDragCallback) target;
        DrawerLayout drawer = callback.drawer;
        View view = drawer.findDrawerWithGravity(callback.gravity);
        // Lock mode 0 is unlocked; a locked drawer is left where it is.
        if (view == null || drawer.getDrawerLockMode(view) != 0) {
            return;
        }
        int edge = (int) (20 * drawer.getResources().getDisplayMetrics().density);
        boolean left = callback.gravity == Gravity.LEFT;
        // At density 2 the edge is 40 px: a 300 px left drawer targets x = -260, and a right
        // drawer in a 1080 px layout targets 1040.
        int x = left ? edge - view.getWidth() : drawer.getWidth() - edge;
        // Only a drawer that shows less than the edge is moved.
        if (left ? view.getLeft() < x : view.getLeft() > x) {
            ((DrawerLayoutParams) view.getLayoutParams()).peeking = true;
            callback.dragHelper.smoothSlideViewTo(view, x, view.getTop());
            View other = drawer.findDrawerWithGravity(left ? Gravity.RIGHT : Gravity.LEFT);
            if (other != null) {
                drawer.closeDrawer(other);
            }
        }
    }
}
