// Stand-in for AndroidX Tracing's Trace: only isEnabled(), true when platform tracing is on (API 29 and up).
package androidx.tracing;

import android.os.Build;

public final class Trace {

    public static boolean isEnabled() {
        // Below API 29 this is false, unlike AndroidX.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && android.os.Trace.isEnabled();
    }
}
