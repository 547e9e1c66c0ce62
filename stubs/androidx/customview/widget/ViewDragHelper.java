// Stand-in for AndroidX ViewDragHelper: only its Callback, the drawer's drag callback base.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {

    public abstract static class Callback {

        public abstract int c(View view, int left);

        public abstract int d(View view);

        public abstract int m(View view);

        public abstract void r(int edges, int pointerId);

        public abstract void s();

        public abstract void t(View view);

        public abstract void u(int state);

        public abstract void v(View view, int left);

        public abstract void w(View view, float xvel);

        public abstract boolean C(View view);
    }
}
