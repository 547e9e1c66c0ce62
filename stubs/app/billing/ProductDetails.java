// Stand-in for Play Billing's ProductDetails: a one-time offer for "inapp", one subscription offer for "subs".
package app.billing;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    public final String productId;
    public final String productType;
    public final List subscriptionOfferDetails = new ArrayList();
    public Offer offer;

    public ProductDetails(String productId, String productType, String price) {
        this.productId = productId;
        this.productType = productType;
        if ("subs".equals(productType)) {
            PricingPhase phase = new PricingPhase();
            phase.formattedPrice = price;
            // One offer with a single pricing phase; Play may list several offers and phases.
            SubscriptionOfferDetails details = new SubscriptionOfferDetails();
            details.pricingPhases.pricingPhaseList.add(phase);
            subscriptionOfferDetails.add(details);
        } else {
            offer = new Offer();
            offer.price = price;
            offer.b = productId + ":offer";
        }
    }

    public Offer getOffer() {
        return offer;
    }

    public String d() {
        return productType;
    }

    // One-time purchase offer: its price and offer token.
    public static final class Offer {
        public String price;
        public String b;
    }
}
