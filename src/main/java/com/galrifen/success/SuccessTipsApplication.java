/*
 * Application subclass that prepares app-wide services at startup and handles in-app purchases.
 * onCreate runs initialize, which stores the static context, sets up the version-named config file
 * (copying a bundled asset on first run), reads product ids from manifest metadata into in-app and
 * subscription lists, and builds and connects the billing client with purchasesListener. After
 * that it registers a screen on/off receiver and enqueues periodic reminder work whose interval
 * comes from the loaded config. handlePurchases and launchPurchaseFlow rely on the SKU lists and
 * billingClient that initialize fills, so they can only work after onCreate has run.
 */
package com.galrifen.success;

import B2.t_2;

import L0.a_2;
import L0.c_2;
import L0.m_2;
import L0.x_2;

import N1.E_2;
import N1.j_2;
import N1.n_2;

import W2.b_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.work.Logger;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import billing.SettingsCache;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzbg;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ht.commons.reminder.ReminderWork;

import d2.m0_2;

import app.billing.ProductDetails;
import app.core.AnalyticsLogger;
import app.core.AppUtils;
import app.core.BillingListener;
import app.core.ConfigLoader;
import app.core.PrefsStore;
import app.core.ScreenStateReceiver;
import app.startup.ComponentInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import manifest.ManifestData;

import runnables.ConfigFetchRunnable;
import runnables.ToastRunnable;

import util.MapUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuccessTipsApplication extends Application {

    /**
     * Set in initContext during onCreate; used by handlePurchases to get the
     * LocalBroadcastManager, so it is null before the application has been created.
     */
    public static Context appContext;
    public static boolean isReady;
    public c_2 billingClient;

    /**
     * Both maps are created empty in the constructor; launchPurchaseFlow reads productDetails by
     * product id and treats a missing entry as an invalid product.
     */
    public HashMap purchaseCache;
    public HashMap productDetails;
    /**
     * Each SKU list keeps the ids read from the manifest in initialize, in manifest order; the
     * matching Params list holds one built entry per id at the same position.
     */
    public Vector<String> inAppSkus;
    public LinkedList inAppProductParams;

    /**
     * Weekly, monthly, yearly and gift yearly ids all go into this one list, so handlePurchases
     * does not tell the subscription periods apart.
     */
    public Vector<String> subscriptionSkus;
    public LinkedList subscriptionProductParams;

    public static final int defaultCode = 0;
    public FirebaseAnalytics firebaseAnalytics;

    public SettingsCache purchasesListener;
    public Toast toast;

    public AnalyticsLogger tracker;

    public SuccessTipsApplication() {
        super();
        purchaseCache = new HashMap<>();
        productDetails = new HashMap<>();
        inAppSkus = new Vector<String>();
        inAppProductParams = new LinkedList<>();

        subscriptionSkus = new Vector<String>();
        subscriptionProductParams = new LinkedList<>();

        toast = null;

        new b_2(0);
        // Passed to the billing builder in initialize as the purchases-update listener; it gets
        // this application so it can call back into it.
        purchasesListener = new SettingsCache(this);
        tracker = new AnalyticsLogger(this);
    }

    /**
     * Source 1 means a fresh purchase and source 2 a restore; any other value only does the
     * acknowledge step and product matching, with no toast, stored flag or broadcast.
     */
    public static void handlePurchases(
            SuccessTipsApplication application, List<Purchase> purchases, int source) {
        Vector<String> purchaseProductSkus;

        purchaseProductSkus = new Vector<String>();
        for (Purchase purchase : purchases) {
            // Skip pending purchases (purchase state 4)
            if (purchase.c.optInt("purchaseState", 1) == 4) {
                continue;
            }

            JSONObject json = purchase.c;

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!json.optBoolean("acknowledged", true)) {

                // Reads "token" first and falls back to "purchaseToken" only when "token" is
                // absent.
                String purchaseToken = json.optString("token", json.optString("purchaseToken"));

                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                a_2 acknowledgeParams = new a_2();
                acknowledgeParams.b = purchaseToken;

                application.billingClient.a(acknowledgeParams, new s2.d_2(10));
            }

            // Get the list of products that correspond to the purchase.
            ArrayList<String> productIdList = new ArrayList<>();
            // A purchase may list several ids in a "productIds" array or a single "productId";
            // when it has neither, it adds nothing and the purchase cannot mark premium.
            if (json.has("productIds")) {
                JSONArray array = json.optJSONArray("productIds");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        productIdList.add(array.optString(i));
                    }
                }
            } else if (json.has("productId")) {
                productIdList.add(json.optString("productId"));
            }
            purchaseProductSkus.addAll(productIdList);
        }

        boolean isPreminumPurchased = false;
        // Ids are matched case-insensitively, first against in-app SKUs and then against
        // subscriptions; the first id that matches either list ends the loop, so at most one toast
        // and one event are sent per call.
        for (String purchaseSku : purchaseProductSkus) {
            if (purchaseSku == null && purchaseSku.isEmpty()) {
                continue;
            }

            boolean found = false;

            //inapp skus
            for (String innAppSku : application.inAppSkus) {
                if (purchaseSku.equalsIgnoreCase(innAppSku)) {
                    found = true;
                    break;
                }
            }

            //subscription skus
            if (!found) {
                for (String subSku : application.subscriptionSkus) {
                    if (purchaseSku.equalsIgnoreCase(subSku)) {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                continue;
            }

            //purchase state
            if (source == 2) {//restore
                application.showToast("Purchase is restored successfully");
                AppUtils.logEvent("Purchased_Restored", "SKU", purchaseSku);
            }
            else if (source == 1) {//bought
                application.showToast("Product is purchased successfully");
                AppUtils.logEvent("Purchased_Success", "SKU", purchaseSku);
            }

            isPreminumPurchased = true;
            break;
        }

        // On restore the stored flag is written with the match result even when it is false, so
        // restoring with no matching purchase clears premium; the restore broadcast and event are
        // sent either way. Example: purchases ["x"] with "x" in neither list store false.
        if (source == 2) {//restore
            Boolean premiumState = AppUtils.isPreminumPurchased;
            PrefsStore.getInstance().putBoolean2("xqxvsdf", isPreminumPurchased);
            Intent intent = new Intent("app_premium_restore");
            LocalBroadcastManager.getInstance(SuccessTipsApplication.appContext).sendBroadcast(intent);

            AppUtils.logEvent("User_Did_Restore_Premium");
        }
        else if (source == 1 && isPreminumPurchased) {//bought
            Boolean premiumState = AppUtils.isPreminumPurchased;
            PrefsStore.getInstance().putBoolean2("xqxvsdf", true);
            Intent intent = new Intent("app_premium_bought");
            LocalBroadcastManager.getInstance(SuccessTipsApplication.appContext).sendBroadcast(intent);

            AppUtils.logEvent("User_Did_Bought_Premium");
        }
    }

    /**
     * Runs before onCreate, so the secondary dex files are installed before any class in them is
     * loaded; on VMs with built-in multidex support nothing is patched.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Without ApplicationInfo there are no source and data directories to hand to
                // MultiDex, so installation is skipped instead of failing.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any failure is rethrown as a RuntimeException, which stops the application from
                // starting rather than running with missing classes.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    /**
     * Calls super.onCreate here, since the onCreate override reaches the superclass only through
     * initialize; it must run first so appContext is set before the config setup below uses it.
     */
    public final void initContext() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public final void initialize() {
        initContext();

        AppUtils.analytics = new AnalyticsLogger(this);
        String packageName = this.getPackageName();

        ConfigLoader remoteConfig = ConfigLoader.getInstance();
        Context context = appContext;
        String remoteConfUrl = (String) ManifestData.getValue(this, "REMOTE_CONF_URL");
        // Locked on the singleton and guarded by initialized, so the config is set up at most once
        // per process even if initialize is called again.
        synchronized (remoteConfig) {
            if (!remoteConfig.initialized) {
                remoteConfig.context = context;
                remoteConfig.sourcePath = remoteConfUrl;

                // the local config file is named after the app version
                StringBuilder pathBuilder = new StringBuilder().append(context.getFilesDir().getPath().toString()).append("/");
                PackageManager packageManager = context.getPackageManager();
                String versionName;
                try {
                    versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = null;
                }
                // The path is the files directory plus the version name, e.g. files dir
                // "/data/user/0/pkg/files" and version "1.2" give "/data/user/0/pkg/files/1.2"; a
                // lookup failure leaves versionName null, which StringBuilder appends as "null".
                remoteConfig.configName = pathBuilder.append(versionName).toString();

                try {
                    File file = new File(remoteConfig.configName);
                    // copy the bundled config on first start
                    if (!file.exists()) {
                        InputStream input = context.getAssets().open("conf.bs");
                        file.createNewFile();
                        OutputStream output = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        input.close();
                        output.close();
                    }
                    remoteConfig.config = ConfigLoader.loadConfig(remoteConfig.configName);

                    // initialized is set only after loadConfig succeeds; an IOException leaves it
                    // false, so a later call tries the whole setup again.
                    remoteConfig.initialized = true;
                    // The loaded flag makes sure the background fetch thread is started once, even
                    // if setup is repeated.
                    if (!remoteConfig.loaded) {
                        remoteConfig.loaded = true;
                        new Thread(new ConfigFetchRunnable(remoteConfig, 6)).start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String productIapSkus = (String) ManifestData.getValue(this, "SKU_PRO_INAPP");
        String productSubWeeklySkus = (String) ManifestData.getValue(this, "SKU_PRO_SUB_WEEKLY");
        String productSubMonthlySkus = (String) ManifestData.getValue(this, "SKU_PRO_SUB_MONTHLY");
        String productSubYearlySkus = (String) ManifestData.getValue(this, "SKU_PRO_SUB_YEARLY");
        String productSubGiftYearlySkus = (String) ManifestData.getValue(this, "SKU_PRO_GIFT_SUB_YEARLY");

        // Each value is a space-separated id list, e.g. "pro_a pro_b" gives two ids; two spaces in
        // a row would add an empty id. A missing metadata key leaves that group out.
        if (productIapSkus != null) {
            String[] products = productIapSkus.split(" ");
            for(String sku :products) {
                inAppSkus.add(sku);
                m_2 productBuilder = new m_2();
                productBuilder.a = sku;
                // Marks this entry as an in-app product; the subscription groups below use "subs"
                // instead.
                productBuilder.b = "inapp";

                inAppProductParams.add(productBuilder.a());
            }
        }

        if (productSubWeeklySkus != null) {
            String[] products = productSubWeeklySkus.split(" ");
            for(String sku :products) {
                subscriptionSkus.add(sku);
                m_2 productBuilder = new m_2();
                productBuilder.a = sku;
                productBuilder.b = "subs";

                subscriptionProductParams.add(productBuilder.a());
            }
        }

        if (productSubMonthlySkus != null) {
            String[] products = productSubMonthlySkus.split(" ");
            for(String sku :products) {
                subscriptionSkus.add(sku);
                m_2 productBuilder = new m_2();
                productBuilder.a = sku;
                productBuilder.b = "subs";

                subscriptionProductParams.add(productBuilder.a());
            }
        }

        if (productSubYearlySkus != null) {
            String[] products = productSubYearlySkus.split(" ");
            for(String sku :products) {
                subscriptionSkus.add(sku);
                m_2 productBuilder = new m_2();
                productBuilder.a = sku;
                productBuilder.b = "subs";

                subscriptionProductParams.add(productBuilder.a());
            }
        }

        if (productSubGiftYearlySkus != null) {
            String[] products = productSubGiftYearlySkus.split(" ");
            for(String sku :products) {
                subscriptionSkus.add(sku);
                m_2 productBuilder = new m_2();
                productBuilder.a = sku;
                productBuilder.b = "subs";

                subscriptionProductParams.add(productBuilder.a());
            }
        }

        L0.b_2 builder = new L0.b_2(this);
        builder.b = this.purchasesListener;
        builder.a = new X1.c_2(5);
        // The builder needs both a purchases listener and the pending-purchases object set before
        // a client can be built, and throws otherwise.
        if ((SettingsCache) builder.b == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((X1.c_2) builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        c_2 client;
        if ((SettingsCache) builder.b != null) {
            X1.c_2 pendingPurchasesParams = (X1.c_2) builder.a;
            SettingsCache listener = (SettingsCache) builder.b;
            // The builder's a() result decides which of the two client classes is constructed;
            // both get the same pending-purchases object, context, listener and builder.
            if (builder.a()) {
                client = new x_2(pendingPurchasesParams, this, listener, builder);
            } else {
                client = new c_2(pendingPurchasesParams, this, listener, builder);
            }
        } else {
            X1.c_2 pendingPurchasesParams = (X1.c_2) builder.a;
            if (builder.a()) {
                client = new x_2(pendingPurchasesParams, this, builder);
            } else {
                client = new c_2(pendingPurchasesParams, this, builder);
            }
        }
        billingClient = client;

        // Connection results go to a new BillingListener bound to this application;
        // launchPurchaseFlow makes the same call when it has to reconnect.
        client.startConnection(
                new BillingListener(this));
    }

    public final void showToast(String text) {
        // Posting to the main looper lets callers on any thread show a toast, since Toast must be
        // created on a thread with a Looper.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(15, this, text, false));
    }

    public final void launchPurchaseFlow(Activity activity) {
        // Only the first space-separated token is used as the product id, which for this fixed
        // string is "success_pro".
        String product = "success_pro".split(" ")[0];

        ProductDetails productDetails = (ProductDetails) this.productDetails.get(product);
        // A missing entry gives an "Invalid product" toast and a fresh connection attempt, and
        // returns without starting a purchase.
        if (productDetails == null) {
            showToast("Invalid product");

            billingClient.startConnection(
                    new BillingListener(this));
            return;
        }

        A1.f_2 params = new A1.f_2(12);
        params.b = productDetails;
        // The offer token is attached only when the details have an offer and that offer's token
        // is non-null; otherwise the params carry no offer token.
        if (productDetails.getOffer() != null) {
            String offerToken = productDetails.getOffer().b;
            if (offerToken != null) {
                params.c = offerToken;
            }
        }

        zzbg.zzc((ProductDetails) params.b, "ProductDetails is required for constructing ProductDetailsParams.");

        L0.d_2 productDetailsParams = new L0.d_2(params);
        j_2 emptyList = n_2.b;
        // The list always holds exactly this one params object, so the empty and null checks below
        // pass whenever productDetailsParams was built.
        Object[] elements = {productDetailsParams};
        m0_2.b(1, elements);
        E_2 immutableList = n_2.m(1, elements);
        ArrayList<L0.d_2> productDetailsParamsList = new ArrayList<>(immutableList);

        boolean empty = productDetailsParamsList.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        for (L0.d_2 productDetailsParam : productDetailsParamsList) {
            if (productDetailsParam == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }

        t_2 paramsBuilder = new t_2();
        paramsBuilder.a = !empty && !productDetailsParamsList.get(0).a.d().isEmpty();

        //replace sku
        int oldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean noExternalTransactionId = TextUtils.isEmpty(null);
        if (oldPurchaseInfo != 0 && !noExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        paramsBuilder.b = new s2.d_2(4);
        paramsBuilder.d = new ArrayList<>();
        paramsBuilder.c = zzbt.zzj(productDetailsParamsList);

        billingClient.o();
        int responseCode = billingClient.b(activity, paramsBuilder).responseCode;
    }

    @Override
    public final void onCreate() {
        // initialize must run first because it calls super.onCreate, sets appContext and loads the
        // config that the interval lookup below reads.
        initialize();
        ComponentInitializer.getInstance();
        IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        // SCREEN_ON and SCREEN_OFF are only delivered to receivers registered at runtime, which is
        // why this one is registered in code rather than in the manifest.
        registerReceiver(new ScreenStateReceiver(0), screenFilter);
        AnalyticsLogger.getInstance().app = this;

        ConfigLoader remoteConfig = ConfigLoader.getInstance();
        String[] intervalPath = {"Data", "ScheduleInterval"};
        Map config = remoteConfig.config;
        int intervalHours = 6;
        try {
            // Reads Data/ScheduleInterval in hours from the loaded config; a RuntimeException from
            // the lookup keeps the default of 6 hours.
            intervalHours = MapUtils.getInt(config, intervalPath);
        } catch (RuntimeException e) {
            // keep the default interval
        }
        // The product is computed in int before widening to long, so it stays exact only for
        // intervals up to 596 hours. Example: 6 hours gives 21,600,000 ms.
        long intervalMillis = intervalHours * 3600000;

        TimeUnit unit = TimeUnit.MILLISECONDS;
        WorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(ReminderWork.class, 1);
        WorkSpec workSpec = requestBuilder.workSpec;
        long flexMillis = unit.toMillis(intervalMillis);
        long repeatMillis = 900000L;
        String tag = WorkSpec.TAG;
        // Values under 15 minutes are raised to 900,000 ms; after that, repeatMillis always ends
        // up equal to flexMillis. Example: 6 hours gives an interval and flex of 21,600,000 ms
        // each, and 0 hours gives 900,000 ms each.
        if (flexMillis < 900000L) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
            flexMillis = 900000L;
        }
        if (flexMillis < 900000L) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        } else {
            repeatMillis = flexMillis;
        }
        if (flexMillis < 300000L) {
            Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
            flexMillis = 300000L;
        }
        if (flexMillis > repeatMillis) {
            Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + repeatMillis);
            flexMillis = repeatMillis;
        }
        workSpec.intervalDuration = repeatMillis;
        workSpec.flexDuration = flexMillis;
        // The "reminder" tag is added before build so the enqueued request carries it.
        requestBuilder.tags.add("reminder");
        WorkRequest request = requestBuilder.build();

        WorkManager workManager = WorkManagerImpl.getInstance();
        // WorkManager must already be initialized at this point, usually by its startup
        // initializer; otherwise enqueuing is impossible and this throws.
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        // The request is enqueued on every onCreate, so each process start adds another periodic
        // reminder request.
        workManager.enqueue(request);
    }

}
