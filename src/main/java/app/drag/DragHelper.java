/*
 * Tracks one captured view and reports each change to the callback. A capture sets the dragging
 * state; a settle moves the view at once and then goes through settling to idle. Reaching idle
 * clears the captured view, so every settle needs a capture or smoothSlideViewTo before it.
 */
package app.drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Moves a drawer for its callback. Settling is immediate: the view is placed, then the state goes
 * 2 (settling) and 0 (idle).
 */
public final class DragHelper {
    // 0 idle, 1 dragging, 2 settling.
    public int dragState;
    public View capturedView;
    public final ViewDragHelper.Callback callback;

    public DragHelper(ViewDragHelper.Callback callback) {
        this.callback = callback;
    }

    public final void captureChildView(View view, int pointerId) {
        capturedView = view;
        callback.onCaptured(view);
        setDragState(1);
    }

    public final boolean settleCapturedViewAt(int left, int top) {
        View view = capturedView;
        // Offsets are deltas from the current position; for example, a view at left 100 sent to 40
        // moves by -60.
        view.offsetLeftAndRight(left - view.getLeft());
        view.offsetTopAndBottom(top - view.getTop());
        callback.onPositionChanged(view, left);
        setDragState(2);
        setDragState(0);
        // Under ViewDragHelper's contract, false means no further settling frames are needed.
        return false;
    }

    public final boolean smoothSlideViewTo(View view, int left, int top) {
        capturedView = view;
        return settleCapturedViewAt(left, top);
    }

    public final void setDragState(int state) {
        dragState = state;
        callback.onViewDragStateChanged(state);
        if (state == 0) {
            capturedView = null;
        }
    }
}
