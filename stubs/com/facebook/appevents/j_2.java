// Stand-in for two library classes obfuscated to one name: AndroidX ViewDragHelper.Callback (the drawer's drag callback base) and the startup library's tracing check.
package com.facebook.appevents;

import android.os.Build;
import android.os.Trace;
import android.view.View;

public abstract class j_2 {

    public static boolean n() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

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
