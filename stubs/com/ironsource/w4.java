// Stand-in for the IronSource SDK's obfuscated impression helper w4; each static method only records its arguments in the field of its name.
package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public final class w4 {
    public static Object[] b;

    public static void b(w4 w, ImpressionDataListener listener, ImpressionData data) {
        b = new Object[]{w, listener, data};
    }
}
