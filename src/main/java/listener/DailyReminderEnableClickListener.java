/*
 * Saves the user's answer to the reminder prompt and closes the prompt.
 */
package listener;

import android.app.Activity;
import android.view.View;

import app.core.PrefsStore;

/**
 * Kind 0 (yes) turns the daily reminder on, any other kind (no) turns it off; both close the prompt.
 */
public final class DailyReminderEnableClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public DailyReminderEnableClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = kind == 0;
        // This is the key ThemeHelper.isReminderEnabled reads, so the choice overrides its default
        // of on.
        PrefsStore.getInstance().putBoolean2("dl_e_reminder", enabled);
        activity.finish();
    }
}
