// Stand-in for Play Billing's BillingClientImpl (see app.billing.BillingConnection).
package L0;

import android.content.Context;

import app.billing.BillingConnection;
import app.core.PurchaseTracker;

public class c_2 extends BillingConnection {
    /**
     * Unlike Play Billing, ignores pendingPurchasesParams.
     */
    public c_2(X1.c_2 pendingPurchasesParams, Context context, PurchaseTracker listener, b_2 builder) {
        super(context, listener);
    }

    public c_2(X1.c_2 pendingPurchasesParams, Context context, b_2 builder) {
        super(context, null);
    }
}
