// Stand-in for the Play Billing client: connects at once, answers product queries from the request, leaves every
// purchase flow unpaid; only a test's completePurchase call hands a purchase in, which a purchases query then finds.
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.core.BillingListener;
import app.core.PurchaseTracker;
import app.dispatch.CallbackHub;
import app.support.SettingsSource;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingConnection {
    public final PurchaseTracker purchasesListener;
    public final Handler callbackHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ArrayList purchases = new ArrayList();

    public BillingConnection(Context context, PurchaseTracker purchasesListener) {
        // context is ignored.
        this.purchasesListener = purchasesListener;
    }

    public static Future submitAsync(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future = executor.submit(callable);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && future.cancel(true)) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    public final Handler getCallbackHandler() {
        return callbackHandler;
    }

    public final ExecutorService getExecutor() {
        return executor;
    }

    public final BillingResponse getNullResultResponse() {
        return new BillingResponse(6, "Could not get a result from the billing service.");
    }

    public final void logError(int operation, BillingResponse response, zzie reason) {
        Log.w("BillingClient", "Operation " + operation + " failed (" + reason + "): " + response.message);
    }

    public void startConnection(BillingListener listener) {
        // The listener is called before startConnection returns; Play Billing reports setup
        // asynchronously.
        listener.onPurchaseEvent(new BillingResponse(0, ""));
    }

    // params is the CallbackHub holding the list of requested products (L0.m_2: id and type).
    public void queryProductDetails(CallbackHub params, FlowCollectorCompat listener) {
        ArrayList details = new ArrayList();
        for (Object item : (zzbt) params.target) {
            L0.m_2 product = (L0.m_2) item;
            // Every product gets the fixed price $1.99 and comes back even if unknown; Play
            // Billing gives real prices and omits unknown ids.
            details.add(new ProductDetails(product.a, product.b, "$1.99"));
        }
        SettingsSource result = new SettingsSource();
        result.value = zzbt.zzj(details);
        listener.onProductDetailsLoaded(new BillingResponse(0, ""), result);
    }

    // The user never pays here: the flow ends as cancelled and the purchases listener gets no purchase.
    public BillingResponse b(Activity activity, B2.t_2 flowParams) {
        Log.i("BillingClient", "Purchase flow for " + ((L0.d_2) ((zzbt) flowParams.c).get(0)).a.productId);
        purchasesListener.onPurchasesResult(new BillingResponse(1, "User canceled"), null);
        return new BillingResponse(0, "");
    }

    /**
     * listener is never called; Play Billing answers every acknowledge call through it.
     */
    public void a(L0.a_2 params, s2.d_2 listener) {
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            if (params.b.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (org.json.JSONException ignored) {
                }
            }
        }
    }

    public void o() {
    }

    public void completePurchase(Purchase purchase) {
        purchases.add(purchase);
        purchasesListener.onPurchasesResult(new BillingResponse(0, ""), Collections.singletonList(purchase));
    }
}
