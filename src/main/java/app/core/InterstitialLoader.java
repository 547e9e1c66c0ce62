/*
 * Decides whether to request an IronSource interstitial ad. Ads are allowed when the cached
 * AppUtils.fromPlayStore flag is true or when adsEnabled is true. That flag is worked out once,
 * from the installer package name, then reused. lastLoadTime starts 100 seconds in the past so the
 * first eligible call passes the 15-second gap, and nothing here changes it afterwards.
 */
package app.core;

import android.content.Context;

import com.galrifen.success.SuccessTipsApplication;
import com.ironsource.mediationsdk.IronSource;

public final class InterstitialLoader {

    public static InterstitialLoader instance = null;

    public static long lastLoadTime = 0;

    public boolean adsEnabled = false;

    static {
        System.currentTimeMillis();
        // Setting it 100000 ms back makes the first check see about 100 s elapsed, well above the
        // 15 s minimum.
        lastLoadTime = System.currentTimeMillis() - 100000;
    }

    // Requests an interstitial for Play Store installs (or when ads are enabled) if none is ready
    // and at least 15 seconds have passed since lastLoadTime.
    public final void maybeLoadInterstitial() {
        Boolean fromPlayStore = AppUtils.fromPlayStore;
        boolean allowed;

        if (fromPlayStore != null) {
            allowed = fromPlayStore;
        } else {
            Context ctx = SuccessTipsApplication.appContext;
            String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
            // A null installer, or any installer other than the Play Store package, caches FALSE,
            // so later calls skip this lookup.
            if (installer == null || !installer.equals("com.android.vending")) {
                AppUtils.fromPlayStore = Boolean.FALSE;
                allowed = false;
            } else {
                AppUtils.fromPlayStore = Boolean.TRUE;
                allowed = true;
            }
        }

        if (allowed || this.adsEnabled) {
            if (!IronSource.isInterstitialReady()) {
                // Integer division gives whole seconds: 14999 ms becomes 14, so no load is
                // requested.
                long elapsed = (System.currentTimeMillis() - lastLoadTime) / 1000;
                if (elapsed >= 15) {
                    IronSource.loadInterstitial();
                    return;
                }
                return;
            }
        }
    }
}
