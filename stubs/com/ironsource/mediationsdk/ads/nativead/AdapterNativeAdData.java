// Stand-in for IronSource's AdapterNativeAdData, only passed along.
package com.ironsource.mediationsdk.ads.nativead;

public final class AdapterNativeAdData {
}
