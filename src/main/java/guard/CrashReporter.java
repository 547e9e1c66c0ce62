/*
 * Keeps a shared set of objects that have failed, logging each failure.
 */
package guard;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A class or object that threw once is disabled from then on.
 */
public final class CrashReporter {
    /**
     * Synchronized, so any thread may add and query; membership goes by equals and hashCode.
     */
    public static final Set<Object> disabled = Collections.synchronizedSet(new HashSet<>());

    public static boolean isDisabled(Object o) {
        return disabled.contains(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        disabled.add(o);
        Log.e("CrashReporter", "Disabled " + o, t);
    }
}
