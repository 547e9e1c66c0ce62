/*
 * Handles the daily reminder screen's button taps; each listener is fixed to one action by its
 * kind.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.galrifen.success.MainActivity;
import com.galrifen.success.SettingsActivity;
import com.galrifen.success.reminder.DailyReminderActivity;

/**
 * Kind 0 closes the reminder, 1 opens the settings, any other kind opens the app's home screen.
 */
public final class DailyReminderClickListener implements View.OnClickListener {
    public final int kind;
    public final DailyReminderActivity activity;

    public DailyReminderClickListener(DailyReminderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Ends this screen without starting another.
                activity.finish();
                return;
            case 1:
                // Opens the settings over this screen, which stays on the back stack.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            default:
                // Covers every kind besides 0 and 1; this screen also stays open beneath.
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
        }
    }
}
