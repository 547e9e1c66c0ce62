// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails.
package app.billing;

import java.util.ArrayList;

public final class SubscriptionOfferDetails {
    public final PricingPhases pricingPhases = new PricingPhases();

    public static final class PricingPhases {
        public final ArrayList pricingPhaseList = new ArrayList();
    }
}
