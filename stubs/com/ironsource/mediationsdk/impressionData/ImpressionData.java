// Stand-in for IronSource's ImpressionData, only passed along.
package com.ironsource.mediationsdk.impressionData;

public final class ImpressionData {
}
