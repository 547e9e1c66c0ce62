// Stand-in for the Facebook SDK's callback manager: static result callbacks by request code.
package com.facebook.internal;

import java.util.HashMap;

public final class h_2 {
    public static final h_2 b = new h_2();
    public final HashMap a = new HashMap();

    // The first callback registered for a code is kept.
    public final synchronized void D(int requestCode, Object callback) {
        a.putIfAbsent(requestCode, callback);
    }
}
