/*
 * Lazily holds one HeartbeatStorage per loader, built from its context and key.
 */
package lazy;

import app.heartbeat.HeartbeatStorage;

import android.content.Context;

/**
 * Makes the HeartbeatStorage on first use and returns the same one after.
 */
public final class StorageLoader {
    public final Context context;
    public final String key;
    public Object value;

    public StorageLoader(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /**
     * Synchronized, so concurrent first calls build only one storage.
     */
    public final synchronized Object get() {
        if (value == null) {
            value = new HeartbeatStorage(context, key);
        }
        return value;
    }
}
