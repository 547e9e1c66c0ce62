// Stand-in for WorkManager's Logger.
package androidx.work;

import android.util.Log;

public final class n_2 {
    public static final n_2 instance = new n_2();

    public static n_2 c() {
        return instance;
    }

    public void f(String tag, String message) {
        Log.w(tag, message);
    }
}
