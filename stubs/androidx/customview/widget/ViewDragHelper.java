// Stand-in for AndroidX ViewDragHelper: only its Callback, the drawer's drag callback base.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {

    /**
     * Every method here is abstract; AndroidX's Callback makes only tryCaptureView abstract.
     */
    public abstract static class Callback {

        public abstract int clampLeft(View view, int left);

        public abstract int clampTop(View view);

        public abstract int getViewHorizontalDragRange(View view);

        public abstract void onEdgeDragStarted(int edgeFlags, int pointerId);

        public abstract void schedulePeek();

        public abstract void onCaptured(View view);

        public abstract void onViewDragStateChanged(int state);

        public abstract void onPositionChanged(View view, int left);

        public abstract void onReleased(View view, float xvel);

        public abstract boolean canCapture(View view);
    }
}
