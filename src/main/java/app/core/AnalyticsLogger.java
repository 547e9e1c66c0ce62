/*
 * Sends analytics events to Firebase Analytics and passes successful purchase results on to the
 * application. logEvent copies each map entry into a Bundle as a string value. It then sends the
 * Bundle through the application's FirebaseAnalytics instance, which it creates on first use.
 * getInstance builds its logger with app set to null, and logEvent and onPurchasesResult both read
 * app, so app must be set before either is called.
 */
package app.core;

import android.os.Bundle;

import app.billing.BillingResponse;

import com.galrifen.success.SuccessTipsApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalyticsLogger implements PurchaseTracker {

    public static AnalyticsLogger instance = null;

    public SuccessTipsApplication app = null;

    public AnalyticsLogger(SuccessTipsApplication app) {
        this.app = app;
    }

    public AnalyticsLogger() {
    }

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            AnalyticsLogger analyticsLogger = new AnalyticsLogger();
            analyticsLogger.app = null;
            instance = analyticsLogger;
        }
        return instance;
    }

    /**
     * Every key and value is cast to String, so the map must hold only strings. The
     * FirebaseAnalytics instance is created once and then kept on the application for later calls.
     */
    public void logEvent(Map hashMap, String str) {
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        SuccessTipsApplication successTipsApplication = this.app;
        if (successTipsApplication.firebaseAnalytics == null) {
            successTipsApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(SuccessTipsApplication.appContext);
        }
        successTipsApplication.firebaseAnalytics.a.zza(str, bundle);
    }

    public void onPurchasesResult(BillingResponse billingResponse, List list) {
        // Only response code 0 with a non-null list is passed on, tagged with 2. All other results
        // are dropped.
        if (billingResponse.responseCode == 0 && list != null) {
            SuccessTipsApplication.handlePurchases(this.app, list, 2);
        }
    }
}
