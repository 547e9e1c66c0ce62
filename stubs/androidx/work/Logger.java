// Stand-in for WorkManager's Logger.
package androidx.work;

import android.util.Log;

public final class Logger {
    public static final Logger instance = new Logger();

    public static Logger get() {
        return instance;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
