/*
 * Restores purchases on click. It first reconnects billing if nothing has been loaded yet. It then
 * queues two purchase queries, one for subscriptions and one for in-app products, each with a
 * 30000 ms timeout. Results reach the PurchaseTracker asynchronously, so the click itself only
 * logs an event.
 */
package app.chapters;

import android.view.View;

import app.billing.BillingConnection;
import app.billing.BillingResponse;
import app.billing.QueryPurchasesCallable;
import app.core.AppUtils;
import app.core.BillingListener;
import app.core.PurchaseTracker;
import app.tasks.TaskAction;

import com.galrifen.success.SuccessTipsApplication;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzie;

public final class RestoreClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SuccessTipsApplication successTipsApplication = (SuccessTipsApplication) SuccessTipsApplication.appContext;
        // The connection is restarted only when both productDetails and purchaseCache are empty;
        // otherwise the existing client is used as it is.
        if(successTipsApplication.productDetails.size() == 0 && successTipsApplication.purchaseCache.size() == 0) {
            successTipsApplication.billingClient.startConnection(new BillingListener(successTipsApplication));
        }
        BillingConnection billingClient = successTipsApplication.billingClient;
        PurchaseTracker tracker = successTipsApplication.tracker;
        // Queries subscriptions; if the request could not be scheduled, the tracker gets an error result
        if(BillingConnection.submitAsync(new QueryPurchasesCallable(billingClient, tracker, "subs"), 30000L, new TaskAction(12, billingClient, tracker), billingClient.getCallbackHandler(), billingClient.getExecutor()) == null) {
            // This branch answers the tracker at once, so it still gets a result when no query was
            // scheduled.
            BillingResponse response = billingClient.getNullResultResponse();
            billingClient.logError(9, response, zzie.MISSING_RESULT_FROM_EXECUTE_ASYNC);
            tracker.onPurchasesResult(response, zzbt.zzk());
        }
        BillingConnection inAppClient = successTipsApplication.billingClient;
        // Same query for one-time in-app products
        if(BillingConnection.submitAsync(new QueryPurchasesCallable(inAppClient, tracker, "inapp"), 30000L, new TaskAction(12, inAppClient, tracker), inAppClient.getCallbackHandler(), inAppClient.getExecutor()) == null) {
            BillingResponse response = inAppClient.getNullResultResponse();
            inAppClient.logError(9, response, zzie.MISSING_RESULT_FROM_EXECUTE_ASYNC);
            tracker.onPurchasesResult(response, zzbt.zzk());
        }
        // Logged after both submits, whatever their outcome.
        AppUtils.logEvent("Settings_Restore_Clicked");
    }
}
