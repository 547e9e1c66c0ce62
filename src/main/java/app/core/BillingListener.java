/*
 * Handles billing callbacks for the application. When product details arrive, it rebuilds the
 * application's productDetails map keyed by productId. If any products are present, it then sends
 * a local refresh broadcast and logs an event. onPurchaseEvent shows the error message when the
 * response fails. On success it runs up to two detail queries: subscriptions, answered by a
 * CallbackHub bound to the application, and in-app products, answered by a new BillingListener. So
 * in-app results come back into onProductDetailsLoaded.
 */
package app.core;

import app.billing.FlowCollectorCompat;
import app.billing.BillingResponse;
import app.billing.ProductDetails;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galrifen.success.SuccessTipsApplication;
import com.google.android.gms.internal.play_billing.zzbt;

import app.dispatch.CallbackHub;

import java.util.Iterator;
import java.util.List;

import app.support.SettingsSource;
import app.binding.BillingServiceHolder;

public final class BillingListener implements FlowCollectorCompat {

    public final SuccessTipsApplication app;

    public BillingListener(SuccessTipsApplication app) {
        this.app = app;
    }

    /**
     * Empty: nothing happens at setup.
     */
    public void onSetup() {
    }

    @Override
    public void onProductDetailsLoaded(BillingResponse billingResponse, SettingsSource settingsSource) {
        int i = billingResponse.responseCode;
        SuccessTipsApplication app = this.app;
        // The map is cleared first so products missing from the latest result are dropped. An
        // empty result leaves the map empty and sends no broadcast.
        app.productDetails.clear();
        Iterator it = ((List) settingsSource.value).iterator();
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            // If two products share a productId, the later one replaces the earlier.
            app.productDetails.put(productDetails.productId, productDetails);
            String price = productDetails.getOffer().price;
        }
        if (app.productDetails.size() > 0) {
            Boolean bool = AppUtils.fromPlayStore;
            // Components registered with LocalBroadcastManager for this action are told, inside
            // this process, that the product details changed.
            Intent intent = new Intent("premium_product_details_inapp_refresh_broadcast");
            LocalBroadcastManager.getInstance(SuccessTipsApplication.appContext).sendBroadcast(intent);
            AppUtils.logEvent("Product_Details_Inapp_Refresh");
        }
    }

    public void onPurchaseEvent(BillingResponse billingResponse) {
        // Any non-zero response code shows the response message as a toast and skips both queries.
        if (billingResponse.responseCode != 0) {
            this.app.showToast(billingResponse.message);
            return;
        }
        SuccessTipsApplication application = this.app;
        if (!application.subscriptionProductParams.isEmpty()) {
            BillingServiceHolder configInput = new BillingServiceHolder();
            configInput.setProductList(application.subscriptionProductParams);
            // If the holder's service is still null after the product list is set, this throws
            // before any query is sent.
            if ((zzbt) configInput.service == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            // Subscription results go to a CallbackHub built from the application with 8.
            application.billingClient.queryProductDetails(new CallbackHub(configInput), new CallbackHub(application, 8));
        }
        SuccessTipsApplication application2 = this.app;
        // With no in-app product params, the method stops after the subscription query.
        if (application2.inAppProductParams.isEmpty()) {
            return;
        }
        BillingServiceHolder configInput2 = new BillingServiceHolder();
        configInput2.setProductList(application2.inAppProductParams);
        if ((zzbt) configInput2.service == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        // A fresh BillingListener receives the in-app details through onProductDetailsLoaded,
        // which refills productDetails.
        application2.billingClient.queryProductDetails(new CallbackHub(configInput2), new BillingListener(application2));
    }
}
