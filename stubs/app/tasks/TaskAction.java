// Stand-in for Play Billing's timeout action: a purchases query that took too long reports a timeout.
package app.tasks;

import app.billing.BillingConnection;
import app.billing.BillingResponse;
import app.core.PurchaseTracker;

import com.google.android.gms.internal.play_billing.zzbt;

public final class TaskAction implements Runnable {
    public final PurchaseTracker tracker;

    public TaskAction(int kind, BillingConnection client, PurchaseTracker tracker) {
        // kind and client are ignored; every timeout goes to onPurchasesResult.
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.onPurchasesResult(new BillingResponse(-3, "Timeout communicating with service."), zzbt.zzk());
    }
}
