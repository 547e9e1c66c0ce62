/*
 * Passes purchase updates from the billing client on to the application's purchase handling.
 */
package billing;

import app.billing.BillingResponse;
import app.core.PurchaseTracker;

import com.galrifen.success.SuccessTipsApplication;

import java.util.List;

/**
 * The billing client's purchases-updated listener: purchases that come back OK are handled as bought.
 */
public final class SettingsCache implements PurchaseTracker {
    public final SuccessTipsApplication app;

    public SettingsCache(SuccessTipsApplication app) {
        this.app = app;
    }

    @Override
    public void onPurchasesResult(BillingResponse billingResponse, List list) {
        // Code 0 is OK; other codes and a null list are ignored, and only OK results reach
        // handlePurchases with this listener's application.
        if (billingResponse.responseCode == 0 && list != null) {
            SuccessTipsApplication.handlePurchases(this.app, list, 1);
        }
    }
}
