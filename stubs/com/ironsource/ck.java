// Stand-in for the IronSource SDK's obfuscated ad unit helper ck; each static method only records its arguments in the field of its name.
package com.ironsource;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class ck {
    public static Object[] r;
    public static Object[] b;

    public static void r(ck c, LevelPlayAdError error, LevelPlayAdInfo info) {
        r = new Object[]{c, error, info};
    }

    public static void b(ck c, Activity activity, String placement) {
        b = new Object[]{c, activity, placement};
    }
}
