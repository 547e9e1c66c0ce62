/*
 * Handles the two buttons of PremiumActivity: kind 0 logs and starts the purchase flow through the
 * application object, and any other kind logs and finishes the activity.
 */
package app.chapters;

import android.view.View;

import app.core.AppUtils;

import com.galrifen.success.PremiumActivity;
import com.galrifen.success.SuccessTipsApplication;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;

    public PremiumClickListener(PremiumActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                AppUtils.logEvent("Premium_Buy_Premium_Clicked");
                ((SuccessTipsApplication) SuccessTipsApplication.appContext).launchPurchaseFlow(this.activity);
                return;
            default:
                AppUtils.logEvent("Premium_Close_Clicked");
                this.activity.finish();
                return;
        }
    }

    public final PremiumActivity activity;
}
