// Stand-in for the Facebook SDK's dialog parameters provider: native (getParameters) and legacy (b) bundles.
package com.facebook.internal;

import android.os.Bundle;

public interface k_2 {
    Bundle getParameters();

    Bundle b();
}
