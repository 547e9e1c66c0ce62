// Stand-in for IronSource's ImpressionDataListener, only passed along.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
}
