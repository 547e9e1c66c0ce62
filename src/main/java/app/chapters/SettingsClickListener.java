/*
 * Dispatches clicks on SettingsActivity by kind. Kind 0 goes back, 1 opens the rate guide, 2 a
 * feedback email, 3 the privacy policy and 4 the purchase flow, and any other kind toggles the
 * daily reminder. Each branch logs its own event.
 */
package app.chapters;

import android.view.View;

import app.core.AppUtils;
import app.core.PrefsStore;
import app.theme.ThemeHelper;

import com.galrifen.success.R;
import com.galrifen.success.SettingsActivity;
import com.galrifen.success.SuccessTipsApplication;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch(this.kind) {
            case 0:
                AppUtils.logEvent("Settings_Back_Pressed");
                activity.finish();
                return;
            case 1:
                AppUtils.openRateGuide(activity);
                AppUtils.logEvent("Settings_Rate_Clicked");
                return;
            case 2:
                Boolean bool = AppUtils.fromPlayStore;
                // The subject is the app name followed by " Feedback", and the body is empty.
                AppUtils.sendFeedbackEmail(activity, "support@mail.example", activity.getString(R.string.app_name) + " Feedback", "");
                AppUtils.logEvent("Settings_Feedback_Clicked");
                return;
            case 3:
                AppUtils.openPrivacyPolicy(activity);
                AppUtils.logEvent("Settings_Privacy_Clicked");
                return;
            case 4:
                SuccessTipsApplication successTipsApplication = (SuccessTipsApplication) SuccessTipsApplication.appContext;
                successTipsApplication.launchPurchaseFlow(this.activity);
                AppUtils.logEvent("Settings_Purchase_Clicked");
                return;
            default:
                AppUtils.logEvent("Settings_Daily_Clicked");
                // The new value is the inverse of the current one and is written under
                // "dl_e_reminder".
                boolean z = !ThemeHelper.isReminderEnabled();
                PrefsStore.getInstance().putBoolean2("dl_e_reminder", z);
                // The icon comes from a fresh isReminderEnabled() read after the write:
                // ic_white_day when enabled, ic_moon when not.
                this.activity.themeIcon.setBackgroundResource(ThemeHelper.isReminderEnabled() ? R.drawable.ic_white_day : R.drawable.ic_moon);
                return;
        }
    }

    public final SettingsActivity activity;
}
