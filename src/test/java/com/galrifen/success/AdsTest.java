/*
 * Tests MainActivity's ad wiring through the IronSource listeners and static state, counting log
 * lines tagged FA per event name. It covers the banner reloading only after error 606 and staying
 * hidden for premium users. It also covers the interstitial, which loads only for Play Store
 * installs and only after enough time since the last load.
 */
package com.galrifen.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.core.InterstitialLoader;
import app.core.AppUtils;
import app.core.PrefsStore;
import app.dispatch.CallbackHub;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {
    /**
     * Counts FA-tagged log entries whose message equals event exactly.
     */
    static int count(String event) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            n += item.msg.equals(event) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void bannerShowsOnLoadAndReloadsOnlyOnError606() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
        CallbackHub banner = (CallbackHub) IronSource.bannerListener;
        // Error 606 triggers one reload, taking the loaded count from 1 to 2.
        banner.onAdLoadFailed(new IronSourceError(606, "no fill"));
        assertEquals(2, count("IronSource_BannerAdLoaded"));
        // Error 508 gives no reload: loaded stays at 2 while the failure count reaches 2.
        banner.onAdLoadFailed(new IronSourceError(508, "init"));
        assertEquals(2, count("IronSource_BannerAdLoaded"));
        assertEquals(2, count("IronSource_BannerAdLoadFailed"));
        banner.onAdClicked(new AdInfo());
        assertTrue(logged("IronSource_BannerAdClicked"));
    }

    @Test
    public void premiumKeepsTheBannerHidden() {
        // With this flag stored, the activity hides the banner container, yet the banner is still
        // loaded.
        PrefsStore.getInstance().putBoolean2("xqxvsdf", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, activity.bannerContainer.getVisibility());
        assertTrue(logged("IronSource_BannerAdLoaded"));
    }

    @Test
    public void interstitialGateForStoreInstalls() {
        // The com.android.vending installer marks a Play Store install, and a last load 100 s ago
        // lets the first load go through.
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.android.vending");
        InterstitialLoader.lastLoadTime = System.currentTimeMillis() - 100000;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(IronSource.isInterstitialReady());
        assertEquals(1, count("IronSource_InterstitialAdReady"));
        // An immediate second call adds no further ready event.
        InterstitialLoader.instance.maybeLoadInterstitial();
        assertEquals(1, count("IronSource_InterstitialAdReady"));

        CallbackHub interstitial = (CallbackHub) IronSource.interstitialListener;
        IronSource.interstitialReady = false;
        interstitial.onAdLoadFailed(new IronSourceError(509, "no fill"));
        // The last load was only just made, so this call loads nothing and the interstitial stays
        // not ready.
        InterstitialLoader.instance.maybeLoadInterstitial();
        assertFalse(IronSource.isInterstitialReady());
        // Moving the last load 15 s further back is enough for the close callback to load again,
        // giving the second ready event.
        InterstitialLoader.lastLoadTime -= 15000;
        interstitial.onAdClosed(new AdInfo());
        assertTrue(IronSource.isInterstitialReady());
        assertEquals(2, count("IronSource_InterstitialAdReady"));
        assertTrue(logged("IronSource_InterstitialAdLoadFailed"));
        assertTrue(logged("IronSource_InterstitialAdClosed"));
    }

    @Test
    public void sideLoadedAppLoadsNoInterstitial() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Without a Play Store installer, fromPlayStore is false and no interstitial is loaded.
        assertFalse(AppUtils.fromPlayStore);
        assertFalse(IronSource.isInterstitialReady());
    }
}
