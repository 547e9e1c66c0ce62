// Stand-in for Play Billing's ProductDetailsResponseListener.
package app.billing;

import app.support.SettingsSource;

public interface FlowCollectorCompat {
    void onProductDetailsLoaded(BillingResponse billingResponse, SettingsSource productDetailsList);
}
