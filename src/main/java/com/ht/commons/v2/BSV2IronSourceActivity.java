/*
 * Activity base that, once created, puts a banner into the layout's banner container and keeps the
 * shared interstitial loading.
 */
package com.ht.commons.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.core.InterstitialLoader;
import app.dispatch.CallbackHub;

import com.galrifen.success.R;
import com.ironsource.mediationsdk.IronSource;

/**
 * A screen with a banner at the bottom (shown once an ad loads) that also keeps an interstitial loading.
 */
public class BSV2IronSourceActivity extends BSV2InsetsActivity {
    public FrameLayout bannerLayout;
    public View bannerContainer;

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // This runs in onPostCreate, so the layout set in onCreate already exists; the container
        // must be a FrameLayout.
        bannerContainer = findViewById(R.id.bannerContainer);
        bannerLayout = new FrameLayout(this);
        ((FrameLayout) bannerContainer).addView(bannerLayout);
        IronSource.setLevelPlayBannerListener(new CallbackHub(this, 0));
        IronSource.loadBanner(bannerLayout);

        // One InterstitialLoader serves all screens: the first screen creates it, and later
        // screens reuse it, each registering a new listener.
        if (InterstitialLoader.instance == null) {
            InterstitialLoader.instance = new InterstitialLoader();
        }
        IronSource.setLevelPlayInterstitialListener(new CallbackHub(InterstitialLoader.instance, 7));
        InterstitialLoader.instance.maybeLoadInterstitial();
    }
}
