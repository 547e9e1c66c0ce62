// Stand-in for the IronSource SDK's obfuscated ad unit helper lk; each static method only records its arguments in the field of its name.
package com.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class lk {
    public static Object[] q;
    public static Object[] i;

    public static void q(IronSourceError error, lk l, LevelPlayAdInfo info) {
        q = new Object[]{error, l, info};
    }

    public static void i(lk l, String placement, Activity activity) {
        i = new Object[]{l, placement, activity};
    }
}
