/*
 * Reads the daily-reminder switch from the shared preference store.
 */
package app.theme;

import android.content.SharedPreferences;

import app.core.PrefsStore;

public abstract class ThemeHelper {
    // The daily-reminder switch; on until the user turns it off.
    public static boolean isReminderEnabled() {
        SharedPreferences prefs = PrefsStore.getInstance().prefs;
        // Missing preferences count as enabled.
        return prefs == null || prefs.getBoolean("dl_e_reminder", true);
    }
}
