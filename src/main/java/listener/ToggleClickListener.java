/*
 * Click listener whose target type depends on kind: a TransitionConfig for 2, an ImageView
 * otherwise.
 */
package listener;

import android.view.View;
import android.widget.ImageView;

import app.core.PrefsStore;
import app.theme.ThemeHelper;

import flipmenu.TransitionConfig;

import com.galrifen.success.R;

/**
 * kind 2 opens or closes the chapter detail's flip menu; any other kind (5) flips the daily
 * reminder and redraws the menu badge from it.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((TransitionConfig) target).toggle();
                return;
            default:
                // Reads the current value, stores its opposite, then reads again so the badge
                // shows what was saved; for example, a reminder that was on is saved as off and
                // shows badge_off.
                PrefsStore.getInstance().putBoolean2("dl_e_reminder", !ThemeHelper.isReminderEnabled());
                ((ImageView) target).setImageResource(ThemeHelper.isReminderEnabled() ? R.drawable.badge_on : R.drawable.badge_off);
                return;
        }
    }
}
