/*
 * Handles dragging of one edge drawer of a DrawerLayout, the side given by gravity, through a
 * ViewDragHelper. canCapture picks the view, clampLeft and clampTop keep it on its edge,
 * onPositionChanged turns its left position into an open fraction, and onReleased settles it fully
 * open or closed. onViewDragStateChanged merges the left and right dragger states into
 * drawerState. When a drawer comes to rest at offset 0 or 1, it also flips that drawer's open bit.
 * dragHelper must be assigned before edge drags, releases or state changes reach this callback.
 */
package app.drawer;

import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import app.drag.DragHelper;
import app.tasks.IndexedRunnable;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;

public final class DrawerDragCallback extends ViewDragHelper.Callback {

    /**
     * The side this callback serves. canCapture compares it with a view's absolute gravity, and
     * onCaptured uses it to find the opposite drawer.
     */
    public final int gravity;

    /**
     * Assigned after construction. The methods that use it do not check it for null.
     */
    public DragHelper dragHelper;

    public final DrawerLayout drawer;

    /**
     * Posted to the layout 160 ms after each schedulePeek call.
     */
    public final IndexedRunnable delayedTask;

    public DrawerDragCallback(DrawerLayout drawerLayout, int gravity) {
        this.drawer = drawerLayout;
        this.delayedTask = new IndexedRunnable(this, 7);
        this.gravity = gravity;
    }

    @Override
    public final int clampTop(View view) {
        // Returning the current top keeps the vertical position fixed, so drags only move the
        // drawer sideways.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        this.drawer.getClass();
        // The horizontal range is the view's width when isDrawerView(view) is true, and 0
        // otherwise.
        if (DrawerLayout.isDrawerView(view)) {
            return view.getWidth();
        }
        return 0;
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        DrawerLayout drawerLayout = this.drawer;
        View view;
        // Bit 1 of the flags picks the Gravity.LEFT drawer, otherwise the Gravity.RIGHT one.
        // Capture happens only when getDrawerLockMode(view) is 0.
        if ((edgeFlags & 1) == 1) {
            view = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
        } else {
            view = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
        }
        if (view != null && drawerLayout.getDrawerLockMode(view) == 0) {
            // The drawer is captured with the pointer that started the edge drag.
            this.dragHelper.captureChildView(view, pointerId);
        }
    }

    @Override
    public final void schedulePeek() {
        // Runs delayedTask on the layout's handler after 160 ms.
        this.drawer.postDelayed(this.delayedTask, 160);
    }

    @Override
    public final void onCaptured(View view) {
        ((DrawerLayoutParams) view.getLayoutParams()).peeking = false;
        // The opposite side is taken: gravity 3 gives 5 and anything else gives 3. That view, if
        // present, is closed.
        int otherGravity = Gravity.LEFT;
        if (this.gravity == Gravity.LEFT) {
            otherGravity = Gravity.RIGHT;
        }
        View otherDrawer = this.drawer.findDrawerWithGravity(otherGravity);
        if (otherDrawer != null) {
            this.drawer.closeDrawer(otherDrawer);
        }
    }

    // Updates open state of the captured drawer when dragging stops.
    // Registered listeners are not supported here: any present one fails with a ClassCastException.
    @Override
    public final void onViewDragStateChanged(int state) {
        View view = this.dragHelper.capturedView;
        DrawerLayout drawerLayout = this.drawer;
        // Dragger states follow ViewDragHelper: 0 idle, 1 dragging, 2 settling. Dragging on either
        // side wins, then settling. Example: left 2 and right 0 give 2, and both idle give 0.
        int leftState = drawerLayout.leftDragger.dragState;
        int rightState = drawerLayout.rightDragger.dragState;
        int combinedState;
        if (leftState == 1 || rightState == 1) {
            combinedState = 1;
        } else {
            combinedState = 2;
            if (leftState != 2 && rightState != 2) {
                combinedState = 0;
            }
        }
        // Open state changes only when state is 0 and the offset is exactly 0 or 1. Intermediate
        // offsets leave it unchanged.
        if (view != null && state == 0) {
            float offset = ((DrawerLayoutParams) view.getLayoutParams()).offset;
            if (offset == 0.0f) {
                DrawerLayoutParams params = (DrawerLayoutParams) view.getLayoutParams();
                // Bit 0 of openState is tested, so updateChildrenImportantForAccessibility and the
                // event fire only on an actual change of that bit.
                if ((params.openState & 1) == 1) {
                    params.openState = 0;
                    ArrayList arrayList = drawerLayout.listeners;
                    if (arrayList != null) {
                        int size = arrayList.size() - 1;
                        if (size >= 0) {
                            drawerLayout.listeners.get(size).getClass();
                            throw new ClassCastException();
                        }
                    }
                    // Closing sends its window state event through the root view, while opening
                    // sends it from the layout itself. Both happen only while the layout has
                    // window focus.
                    drawerLayout.updateChildrenImportantForAccessibility(view, false);
                    if (drawerLayout.hasWindowFocus()) {
                        View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            rootView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        }
                    }
                }
            } else if (offset == 1.0f) {
                DrawerLayoutParams params2 = (DrawerLayoutParams) view.getLayoutParams();
                if ((params2.openState & 1) == 0) {
                    params2.openState = 1;
                    ArrayList arrayList2 = drawerLayout.listeners;
                    if (arrayList2 != null) {
                        int size2 = arrayList2.size() - 1;
                        if (size2 >= 0) {
                            drawerLayout.listeners.get(size2).getClass();
                            throw new ClassCastException();
                        }
                    }
                    drawerLayout.updateChildrenImportantForAccessibility(view, true);
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    }
                }
            }
        }
        // drawerState is written only when the combined state differs from the stored one.
        if (combinedState != drawerLayout.drawerState) {
            drawerLayout.drawerState = combinedState;
            ArrayList arrayList3 = drawerLayout.listeners;
            if (arrayList3 != null) {
                int size3 = arrayList3.size() - 1;
                if (size3 >= 0) {
                    drawerLayout.listeners.get(size3).getClass();
                    throw new ClassCastException();
                }
            }
        }
    }

    @Override
    public final void onPositionChanged(View view, int left) {
        int width = view.getWidth();
        DrawerLayout drawerLayout = this.drawer;
        // Example: a left drawer 300 wide at left -150 gives (-150+300)/300 = 0.5. A right drawer
        // 300 wide at left 930 in a 1080-wide layout gives (1080-930)/300 = 0.5.
        float offset = (drawerLayout.checkDrawerViewAbsoluteGravity(view, Gravity.LEFT) ? (float) (left + width) : drawerLayout.getWidth() - left) / width;
        drawerLayout.setDrawerViewOffset(view, offset);
        // A fully closed view is hidden.
        view.setVisibility(offset == 0.0f ? View.INVISIBLE : View.VISIBLE);
        drawerLayout.invalidate();
    }

    @Override
    public final void onReleased(View view, float xvel) {
        int finalLeft;
        DrawerLayout drawerLayout = this.drawer;
        drawerLayout.getClass();
        float offset = ((DrawerLayoutParams) view.getLayoutParams()).offset;
        int width = view.getWidth();
        // The left drawer opens (left 0) on positive velocity, or at zero velocity when more than
        // half open. Otherwise it goes to -width. Example: xvel 0 with offset 0.6 gives 0.
        if (drawerLayout.checkDrawerViewAbsoluteGravity(view, Gravity.LEFT)) {
            if (!(xvel > 0.0f) && (xvel != 0.0f || !(offset > 0.5f))) {
                finalLeft = -width;
            } else {
                finalLeft = 0;
            }
        } else {
            // The right drawer's closed left is the layout width and its open left is that width
            // minus the drawer width. Example: 1080 and 300 with negative velocity give 780.
            int left = drawerLayout.getWidth();
            if (xvel < 0.0f || (xvel == 0.0f && offset > 0.5f)) {
                left -= width;
            }
            finalLeft = left;
        }
        // The current top is kept, so settling moves the drawer sideways only.
        this.dragHelper.settleCapturedViewAt(finalLeft, view.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public final int clampLeft(View view, int left) {
        DrawerLayout drawerLayout = this.drawer;
        if (drawerLayout.checkDrawerViewAbsoluteGravity(view, Gravity.LEFT)) {
            // The left drawer is held within [-width, 0]. Example: width 300 turns -400 into -300
            // and 50 into 0.
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        int width = drawerLayout.getWidth();
        // The right drawer is held within [layoutWidth - width, layoutWidth]. Example: 1080 and
        // 300 turn 700 into 780.
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override
    public final boolean canCapture(View view) {
        DrawerLayout drawerLayout = this.drawer;
        drawerLayout.getClass();
        // Capture requires all three checks: isDrawerView(view), checkDrawerViewAbsoluteGravity(view,
        // gravity), and getDrawerLockMode(view) equal to 0.
        return DrawerLayout.isDrawerView(view) && drawerLayout.checkDrawerViewAbsoluteGravity(view, this.gravity) && drawerLayout.getDrawerLockMode(view) == 0;
    }
}
