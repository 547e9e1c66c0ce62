// Stand-in for IronSource's AdapterNativeAdViewBinder, only passed along.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public final class AdapterNativeAdViewBinder {
}
