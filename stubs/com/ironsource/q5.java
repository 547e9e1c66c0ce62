// Stand-in for the IronSource SDK's obfuscated banner view helper q5; each static method only records its arguments in the field of its name.
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public final class q5 {
    public static Object[] G;

    public static void G(q5 q, View view, FrameLayout.LayoutParams params) {
        G = new Object[]{q, view, params};
    }
}
