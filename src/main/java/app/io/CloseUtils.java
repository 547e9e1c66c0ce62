/*
 * Closes a resource without throwing: a null is ignored, and an IOException is logged with the
 * given message.
 */
package app.io;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
