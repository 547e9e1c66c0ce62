// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.
package L0;

import app.billing.ProductDetails;

public final class d_2 {
    public final ProductDetails a;

    public d_2(A1.f_2 builder) {
        this.a = (ProductDetails) builder.b;
    }
}
