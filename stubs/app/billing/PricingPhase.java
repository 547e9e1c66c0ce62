// Stand-in for Play Billing's ProductDetails.PricingPhase.
package app.billing;

public final class PricingPhase {
    public String formattedPrice;
}
