// Stand-in for the IronSource SDK's obfuscated LevelPlay init helper nk; each static method only records its arguments in the field of its name.
package com.ironsource;

import android.content.Context;

import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

public final class nk {
    public static Object[] d;

    public static void d(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        d = new Object[]{context, request, listener};
    }
}
