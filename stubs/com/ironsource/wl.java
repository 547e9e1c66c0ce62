// Stand-in for the IronSource SDK's obfuscated native ad helper wl; each static method only records its arguments in the field of its name.
package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

public final class wl {
    public static Object[] Q;

    public static void Q(wl w, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {
        Q = new Object[]{w, data, binder};
    }
}
