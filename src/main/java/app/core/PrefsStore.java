/*
 * Lazily builds one process-wide wrapper around the application context's default
 * SharedPreferences and writes boolean values through it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galrifen.success.SuccessTipsApplication;

public final class PrefsStore {

    public static volatile PrefsStore instance = null;

    public SharedPreferences prefs = null;

    /**
     * Double-checked locking on the volatile field makes sure only one store is created, even with
     * callers on several threads. appContext must already be set before the first call.
     */
    public static PrefsStore getInstance() {
        Context appContext = SuccessTipsApplication.appContext;
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                    PrefsStore prefsStore = new PrefsStore();
                    prefsStore.prefs = defaultSharedPreferences;
                    instance = prefsStore;
                }
            }
        }
        return instance;
    }

    public void putBoolean2(String str, boolean z) {
        if (this.prefs == null) {
            return;
        }
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // null prefs makes the call do nothing.
        this.prefs.edit().putBoolean(str, z).apply();
    }

}
