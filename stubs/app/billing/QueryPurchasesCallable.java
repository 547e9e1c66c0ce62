// Stand-in for Play Billing's purchases query: answers OK with the purchases that the client holds (none unless a
// test's completePurchase handed one in).
package app.billing;

import app.core.PurchaseTracker;

import com.google.android.gms.internal.play_billing.zzbt;

import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable {
    public final BillingConnection client;
    public final PurchaseTracker tracker;

    public QueryPurchasesCallable(BillingConnection client, PurchaseTracker tracker, String productType) {
        this.client = client;
        // productType is ignored, so every held purchase is returned for any type.
        this.tracker = tracker;
    }

    @Override
    public Object call() {
        final BillingResponse response = new BillingResponse(0, "");
        client.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                tracker.onPurchasesResult(response, zzbt.zzj(client.purchases));
            }
        });
        return null;
    }
}
