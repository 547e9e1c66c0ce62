/*
 * Drives the premium purchase paths through the settings and premium screens and through the
 * billing callbacks directly. Helpers read the premium flag from PrefsStore, the broadcasts the
 * application sent, and the BillingClient log line that marks a started purchase flow. Work the
 * billing client hands to its executor is awaited by queueing a no-op behind it and then idling
 * the main looper, where results are delivered. Purchases are built from JSON so their state and
 * acknowledgement can be set and observed.
 */
package com.galrifen.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.billing.BillingResponse;
import app.billing.ProductDetails;
import app.core.BillingListener;
import app.core.PrefsStore;
import app.dispatch.CallbackHub;
import app.support.SettingsSource;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzbt;
import com.ht.commons.rate.RateGuideActivity;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends AppTest {
    /**
     * The premium flag lives under this key in PrefsStore's preferences and reads false when
     * absent.
     */
    static boolean premium() {
        return PrefsStore.getInstance().prefs.getBoolean("xqxvsdf", false);
    }

    static boolean broadcast(String action) {
        // The shadow records every broadcast the application sent since the test began and is
        // never cleared, so this asks whether the action was ever sent.
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    static boolean flowLaunched() {
        // A started purchase flow shows up only as this BillingClient log line; no purchase
        // completes from it, which is why premium stays false afterwards.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient")) {
            if (item.msg.equals("Purchase flow for success_pro")) {
                return true;
            }
        }
        return false;
    }

    static Purchase purchase(String sku, int state) throws Exception {
        // The token is built from the sku, for example t-success_pro, and acknowledged starts
        // false so the test can see it flip after a purchase is handled.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state + ",\"acknowledged\":false,\"purchaseToken\":\"t-" + sku + "\"}");
    }

    @Test
    public void settingsButtonsAct() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // getCreatedFromResId names the drawable resource the background was inflated from, which
        // is how the day and moon icons are told apart.
        assertEquals(R.drawable.ic_white_day, shadowOf(activity.themeIcon.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.themeIcon).performClick();
        assertFalse(app.theme.ThemeHelper.isReminderEnabled());
        // One click swaps the icon from day to moon and leaves isReminderEnabled false, the
        // pairing this test pins down.
        assertEquals(R.drawable.ic_moon, shadowOf(activity.themeIcon.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.buttonFeedback).performClick();
        // getNextStartedActivity removes the oldest recorded start, so each click below is matched
        // to exactly one read in click order.
        assertEquals(RateGuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buttonFacebook).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Success Tips Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        activity.findViewById(R.id.buttonPrivacy).performClick();
        assertEquals("http://apps.example/privacy_policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.buttonShare).performClick();
        // The share button starts the purchase flow, and premium stays off because that flow never
        // completes.
        assertTrue(flowLaunched());
        assertFalse(premium());
        activity.findViewById(R.id.settingsBackButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoreWithNothingFoundClearsPremiumAndBroadcasts() throws Exception {
        // Premium is set first so the restore can be seen clearing it when no owned purchase is
        // found.
        PrefsStore.getInstance().putBoolean2("xqxvsdf", true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.buttonRestore).performClick();
        // Waiting on a no-op submitted after the click lets the restore work queued earlier finish
        // first, provided the executor runs tasks in order; get gives up after 5 seconds instead
        // of hanging the test.
        app().billingClient.getExecutor().submit(() -> null).get(5, TimeUnit.SECONDS);
        // Restore results are delivered on the main looper, so idling it runs them before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(premium());
        assertTrue(broadcast("app_premium_restore"));
        assertTrue(logged("User_Did_Restore_Premium"));
        assertTrue(logged("Settings_Restore_Clicked"));
    }

    @Test
    public void productsLoadAtStartAndBuyingStaysUnpaid() {
        // Product details are loaded during application start, before any screen opens.
        assertTrue(app().productDetails.get("success_pro") instanceof ProductDetails);
        assertTrue(broadcast("premium_product_details_inapp_refresh_broadcast"));

        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        activity.findViewById(R.id.button_google).performClick();
        assertTrue(flowLaunched());
        assertFalse(premium());
        activity.findViewById(R.id.button_paypal).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logged("Premium_Close_Clicked"));
    }

    @Test
    public void buyingBeforeDetailsLoadToastsAndConnectsAgain() {
        // With the cache emptied, the buy button has no details for success_pro.
        app().productDetails.clear();
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        activity.findViewById(R.id.button_google).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid product", ShadowToast.getTextOfLatestToast());
        assertFalse(flowLaunched());
        // The failed buy set off another connection, which reloaded the details into the cache.
        assertTrue(app().productDetails.containsKey("success_pro"));
    }

    @Test
    public void failedSetupShowsItsMessage() {
        // Response code 3 is handed to the listener, which shows its message as a toast posted to
        // the main looper.
        new BillingListener(app()).onPurchaseEvent(new BillingResponse(3, "Billing unavailable"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Billing unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriptionDetailsReplaceTheCacheAndBroadcast() {
        SettingsSource source = new SettingsSource();
        // The source carries a single subs product, weekly, as the loaded result.
        source.value = zzbt.zzj(Collections.singletonList(new ProductDetails("weekly", "subs", "$0.99")));
        new CallbackHub(app(), 8).onProductDetailsLoaded(new BillingResponse(0, ""), source);
        // Only weekly remains: the success_pro entry loaded at start is gone, so subscription
        // details replace the cache rather than merge into it.
        assertEquals(Collections.singleton("weekly"), app().productDetails.keySet());
        assertTrue(broadcast("premium_product_details_subs_refresh_broadcast"));
    }

    @Test
    public void boughtPurchaseSetsPremiumOnceAndIsRestored() throws Exception {
        Purchase pending = purchase("success_pro", 4);
        app().billingClient.completePurchase(pending);
        app().billingClient.completePurchase(purchase("other_sku", 1));
        assertFalse(premium());
        assertFalse(broadcast("app_premium_bought"));
        // Neither the pending success_pro purchase nor a purchase of another sku sets premium,
        // sends the bought broadcast or acknowledges anything.
        assertFalse(pending.c.optBoolean("acknowledged"));

        Purchase bought = purchase("success_pro", 1);
        app().billingClient.completePurchase(bought);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(premium());
        // Acknowledgement is written back onto this Purchase object's JSON, so the same instance
        // shows the flag as true.
        assertTrue(bought.c.optBoolean("acknowledged"));
        assertTrue(broadcast("app_premium_bought"));
        assertEquals("Product is purchased successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("Purchased_Success", "SKU=success_pro"));

        // Premium is cleared so the restore below has to set it again from the owned success_pro
        // purchase.
        PrefsStore.getInstance().putBoolean2("xqxvsdf", false);
        Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.buttonRestore).performClick();
        app().billingClient.getExecutor().submit(() -> null).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(premium());
        assertTrue(logged("Purchased_Restored", "SKU=success_pro"));
    }
}
