// Stand-in for Play Billing's alternative-billing client; it behaves as the plain one.
package L0;

import android.content.Context;

import app.core.PurchaseTracker;

public final class x_2 extends c_2 {
    public x_2(X1.c_2 pendingPurchasesParams, Context context, PurchaseTracker listener, b_2 builder) {
        super(pendingPurchasesParams, context, listener, builder);
    }

    public x_2(X1.c_2 pendingPurchasesParams, Context context, b_2 builder) {
        super(pendingPurchasesParams, context, builder);
    }
}
