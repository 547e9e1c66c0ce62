// Stand-in for IronSource's AdInfo: a blank ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public final class AdInfo {
}
