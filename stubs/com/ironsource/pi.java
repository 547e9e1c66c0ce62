// Stand-in for the IronSource SDK's obfuscated init helper pi; each static method only records its arguments in the field of its name.
package com.ironsource;

import android.content.Context;

import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;

public final class pi {
    public static Object[] c;

    public static void c(InitRequest request, Context context, InitListener listener) {
        c = new Object[]{request, context, listener};
    }
}
