// Stand-in for AndroidX ViewDragHelper.Callback, the drawer's drag callback base.
package com.facebook.appevents;

import android.view.View;

public abstract class j_2 {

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
