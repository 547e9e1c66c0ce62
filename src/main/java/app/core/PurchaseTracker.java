/*
 * Callback that receives a billing response and its purchase list in one call.
 */
package app.core;

import app.billing.BillingResponse;

import java.util.List;

/**
 * Receives the purchases that the billing client finds or that a purchase flow returns.
 */
public interface PurchaseTracker {
    void onPurchasesResult(BillingResponse billingResponse, List list);
}
