// Stand-in for the IronSource ads SDK: a load is answered at once through the registered listener with a blank ad.
package com.ironsource.mediationsdk;

import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class IronSource {
    public static LevelPlayBannerListener bannerListener;
    public static LevelPlayInterstitialListener interstitialListener;
    public static boolean interstitialReady;

    public static void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        bannerListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadBanner(FrameLayout bannerLayout) {
        if (bannerListener != null) {
            bannerListener.onAdLoaded(new AdInfo());
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Marks the ad ready and calls onAdReady at once on the calling thread, where the real SDK
     * loads over the network and answers later.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) {
            interstitialListener.onAdReady(new AdInfo());
        }
    }
}
