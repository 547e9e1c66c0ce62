// Stand-in for Play Billing's purchases query: the stand-in store holds no purchases, so it answers OK and empty.
package app.billing;

import app.core.PurchaseTracker;

import com.google.android.gms.internal.play_billing.zzbt;

import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable {
    public final BillingConnection client;
    public final PurchaseTracker tracker;
    public final String productType;

    public QueryPurchasesCallable(BillingConnection client, PurchaseTracker tracker, String productType) {
        this.client = client;
        this.tracker = tracker;
        this.productType = productType;
    }

    @Override
    public Object call() {
        final BillingResponse response = new BillingResponse(0, "");
        client.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                tracker.onPurchasesResult(response, zzbt.zzk());
            }
        });
        return null;
    }
}
