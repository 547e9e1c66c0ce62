/*
 * Routes many unrelated callback interfaces through one class: each instance holds an untyped
 * target and an integer kind, and every callback casts target to the type it expects before using
 * it. Kind picks the branch where one interface serves two uses, such as CoordinatorLayout versus
 * bottom-sheet inset handling, or interstitial versus banner ad events. Every other callback
 * relies on the caller having built the instance with a matching target. The flows covered are
 * billing product refresh and external-offer results, window insets, database configuration,
 * delayed menu hover dispatch, ad logging, Play services task completion, and a settings fetch
 * that caches JSON and publishes the parsed settings.
 */
package app.dispatch

import app.billing.BillingResponse
import app.billing.FlowCollectorCompat
import app.billing.PricingPhase
import app.billing.ProductDetails
import app.billing.SubscriptionOfferDetails
import app.binding.BillingServiceHolder
import app.callback.DatabaseCallback
import app.compat.ViewCompatHelper
import app.core.AppData
import app.core.AppSettings
import app.core.AppUtils
import app.core.InterstitialLoader
import app.core.PrefsStore
import app.core.SettingsRequester
import app.coroutines.TaskContinuation
import app.delegate.BottomSheetDelegate
import app.flow.FlowCollector
import app.flow.FlowSink
import app.flow.internal.SafeCollector
import app.function.SuspendAction
import app.graphics.InsetsHelper
import app.io.CloseUtils
import app.layout.LayoutParams
import app.menu.ActivityDispatcher
import app.menu.DispatchArgs
import app.menu.QueuedMessage
import app.menu.TokenKey
import app.settings.SettingsFetchTask
import app.sqlite.DatabaseConfiguration
import app.sqlite.DatabaseOpenHelperCompat
import app.sqlite.framework.DatabaseOpenHelper
import app.support.DelayedRunnable
import app.support.SettingsSource
import app.view.InsetsCompatApi29
import app.view.InsetsCompatApi30
import app.view.InsetsCompatBase
import app.view.InsetsListenerCompat
import app.view.ViewAttachHelper
import app.view.ViewInsetsHelper
import app.view.WindowInsetsCompat
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.ViewUtils
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.ProxyBillingActivityV2
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.ht.commons.v2.BSV2IronSourceActivity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.galrifen.success.R
import com.galrifen.success.SuccessTipsApplication
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.AbstractCollection
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import org.json.JSONObject

/**
 * A wrong target type is not caught when the object is built; it surfaces as a ClassCastException
 * when the mismatched callback first fires.
 */
class CallbackHub(initialTarget: Any?, @JvmField val kind: Int) :
    InsetsListenerCompat, ContextProvider, FlowSink, ActivityResultCallback<Any?>, OnCompleteListener<Any?>,
    LevelPlayInterstitialListener, FlowCollectorCompat, LevelPlayBannerListener, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, MenuItemHoverListener, DatabaseOpenHelperCompat {

    /**
     * Public and mutable, so each callback acts on whatever object was last assigned here, not
     * necessarily the one passed at construction.
     */
    @JvmField
    var target: Any? = initialTarget

    /**
     * Uses kind 4 with the holder's service as target; the cast fails immediately if that service
     * is not a zzbt.
     */
    constructor(holder: BillingServiceHolder) : this(holder.service as zzbt, 4)

    /**
     * Lets initialTarget choose the starting target from kind alone.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    // Runs the stored block against a SafeCollector and always releases it afterwards.
    override suspend fun runSuspend(flow: FlowCollector): Any? {
        // The collector is built from the calling coroutine's context.
        val safeCollector = SafeCollector(flow, coroutineContext)
        try {
            (target as SuspendAction).invoke(safeCollector)
        } finally {
            // Releasing in finally frees the collector even when the block throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
        // Unit is returned whatever the block produced.
        return Unit
    }

    override fun onProductDetailsLoaded(billingResult: BillingResponse, productDetailsList: SettingsSource) {
        // The product list arrives wrapped in SettingsSource.value and is cast to a collection,
        // then to a List.
        val details = productDetailsList.value as AbstractCollection<*>
        billingResult.responseCode
        (details as List<*>).size
        val app = target as SuccessTipsApplication
        // Clearing first makes the map mirror only this response, so products missing now are
        // dropped.
        app.productDetails.clear()
        for (productDetails in details) {
            val item = productDetails as ProductDetails
            // Keyed by productId, so a duplicate id keeps the later entry.
            app.productDetails.put(item.productId, item)
            val productDetailsToken = (((item.subscriptionOfferDetails.get(0) as SubscriptionOfferDetails).pricingPhases.pricingPhaseList as ArrayList<*>).get(0) as PricingPhase).formattedPrice
        }
        // The refresh broadcast and event fire only when at least one product was stored; an empty
        // response clears the map silently.
        if (app.productDetails.size > 0) {
            val intent = Intent("premium_product_details_subs_refresh_broadcast")
            LocalBroadcastManager.getInstance(SuccessTipsApplication.appContext).sendBroadcast(intent)
            AppUtils.logEvent("Product_Details_Subs_Refresh")
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val activity = target as ProxyBillingActivityV2
        var extras: Bundle? = null
        val data = activityResult.b
        if (data != null) {
            extras = data.getExtras()
        }
        val resultCode = activityResult.a
        // -1 is Activity.RESULT_OK. Any other code adds an error reason and details to the extras,
        // creating a Bundle when the intent carried none.
        if (resultCode != -1) {
            if (extras == null) {
                extras = Bundle()
            }
            zzc.zzn("ProxyBillingActivityV2", "External offer flow finished with resultCode: $resultCode")
            extras.putInt("INTERNAL_LOG_ERROR_REASON", zzie.ERROR_IN_ACTIVITY_RESULT.zza())
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: $resultCode")
        }
        // The billing response code is read from the returned data, separately from the activity
        // result code, so either can report an error on its own.
        val billingResult = zzc.zzh(data, "ProxyBillingActivityV2")
        val responseCode = billingResult.responseCode
        val receiver = activity.n
        if (receiver != null) {
            // When the result was OK and the intent had no extras, null extras are sent with the
            // code.
            receiver.send(responseCode, extras)
        } else {
            zzc.zzn("ProxyBillingActivityV2", "External offer flow result receiver is null")
        }
        if (responseCode != 0) {
            zzc.zzn("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: $responseCode")
        }
        // The proxy activity finishes on every path, including when no receiver is set.
        activity.finish()
    }

    override fun onApplyWindowInsets(view: View, initialInsets: WindowInsetsCompat): WindowInsetsCompat {
        var insets = initialInsets
        // Kind 1 treats target as a CoordinatorLayout; every other kind treats it as a
        // BottomSheetDelegate.
        if (this.kind == 1) {
            val host = target as CoordinatorLayout
            // Equal insets skip all work, so repeated dispatches of the same insets cause no
            // relayout.
            if (!ViewCompatHelper.objectsEqual(host.lastInsets, insets)) {
                host.lastInsets = insets
                val impl = insets.impl
                // A status-bar background is drawn only for a positive top inset. Drawing stays
                // disabled when there is neither that background nor a view background.
                host.drawStatusBarBackground = impl.getSystemWindowInsets().top > 0
                host.setWillNotDraw(!host.drawStatusBarBackground && host.getBackground() == null)
                if (!impl.isConsumed()) {
                    val count = host.getChildCount()
                    for (i in 0..<count) {
                        val child = host.getChildAt(i)
                        if (ViewAttachHelper.getFitsSystemWindows(child)) {
                            val lp = child.getLayoutParams() as LayoutParams
                        }
                    }
                }
                // Layout is requested after any change, including when the insets are already
                // consumed.
                host.requestLayout()
            }
            // This branch passes the insets on unchanged.
            return insets
        } else {
            val impl = insets.impl
            // statusTop is the system top inset. topPadding starts equal to it and drops to 0 only
            // when the status guard takes it over.
            val statusTop = impl.getSystemWindowInsets().top
            val d = target as BottomSheetDelegate
            var animate = false
            var needShim = false
            var topPadding = statusTop
            val sheet = d.modeView
            // The mode view's margin is adjusted only when its params support margins.
            if (sheet != null && sheet.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                val sheetLp = d.modeView.getLayoutParams() as ViewGroup.MarginLayoutParams
                if (d.modeView.isShown()) {
                    // Both rects are allocated on first use and reused on later passes.
                    if (d.tempRect1 == null) {
                        d.tempRect1 = Rect()
                        d.tempRect2 = Rect()
                    }
                    val childRect = d.tempRect1
                    val childRect2 = d.tempRect2
                    // childRect carries only the top inset. The reflective computeFitSystemWindows
                    // fills childRect2 from it; if the method is absent or throws, childRect2
                    // keeps its earlier contents.
                    childRect.set(0, statusTop, 0, 0)
                    val parent = d.subDecor
                    val computeFitSystemWindows = ViewUtils.computeFitSystemWindowsMethod
                    if (computeFitSystemWindows != null) {
                        try {
                            computeFitSystemWindows.invoke(parent, childRect, childRect2)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                    // If nothing remains at the top of childRect2, the mode view is pushed down by
                    // the full inset; otherwise its margin becomes 0. For example, statusTop 63
                    // with childRect2.top 0 gives a top margin of 63.
                    val newTopMargin = if (childRect2.top == 0) statusTop else 0
                    if (sheetLp.topMargin != newTopMargin) {
                        animate = true
                        sheetLp.topMargin = newTopMargin
                        // The guard view is created on first need, coloured with status_guard and
                        // appended at index -1 with full width and statusTop height. Later passes
                        // only resize it when the inset height changes.
                        val shim = d.statusGuard
                        if (shim == null) {
                            val context = d.context
                            d.statusGuard = View(context)
                            d.statusGuard.setBackgroundColor(context.getResources().getColor(R.color.status_guard))
                            d.subDecor.addView(d.statusGuard, -1, ViewGroup.LayoutParams(-1, statusTop))
                        } else {
                            val shimLp = shim.getLayoutParams()
                            if (shimLp.height != statusTop) {
                                shimLp.height = statusTop
                                d.statusGuard.setLayoutParams(shimLp)
                            }
                        }
                    }
                    // This is true whenever a guard view exists, even if the margin did not change
                    // on this pass.
                    needShim = d.statusGuard != null
                    // The shim takes over the top inset unless the mode view overlays the content.
                    if (!d.overlayMode && needShim) {
                        topPadding = 0
                    }
                } else if (sheetLp.topMargin != 0) {
                    animate = true
                    sheetLp.topMargin = 0
                }
                // Params are reapplied only when a margin changed, so a pass with no change
                // triggers no layout.
                if (animate) {
                    d.modeView.setLayoutParams(sheetLp)
                }
            }
            val shim = d.statusGuard
            if (shim != null) {
                // The guard is visible only while the mode view is shown and a guard exists;
                // otherwise it is GONE.
                shim.setVisibility(if (needShim) View.VISIBLE else View.GONE)
            }
            // Insets are rebuilt only when the guard took over the top inset, using the builder
            // for the running API level. Left, right and bottom stay unchanged; for example, 63
            // becomes 0 at the top.
            if (statusTop != topPadding) {
                val builder = if (Build.VERSION.SDK_INT >= 30) InsetsCompatApi30(insets) else if (Build.VERSION.SDK_INT >= 29) InsetsCompatApi29(insets) else InsetsCompatBase(insets)
                builder.setSystemWindowInsets(InsetsHelper.of(impl.getSystemWindowInsets().left, topPadding, impl.getSystemWindowInsets().right, impl.getSystemWindowInsets().bottom))
                insets = builder.build()
            }
            val windowInsets = insets.toWindowInsets()
            if (windowInsets != null) {
                // The view's own inset handling runs on the platform insets, and a differing
                // returned object replaces the result.
                val applied = ViewInsetsHelper.onApplyWindowInsets(view, windowInsets)
                if (applied != windowInsets) {
                    insets = WindowInsetsCompat.toWindowInsetsCompat(applied, view)
                }
            }
            return insets
        }
    }

    /**
     * Each missing input fails fast with IllegalArgumentException before anything is created; an
     * empty name fails just like a null one.
     */
    override fun build(sm: ConfigBuilder): DatabaseConfiguration {
        val callback = sm.callback as DatabaseCallback? ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val ctx = target as Context? ?: throw IllegalArgumentException("Must set a non-null context to create the configuration.")
        val dbName = sm.name as String?
        if (TextUtils.isEmpty(dbName)) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The last argument is read back as noBackupDirectory, which is why the name check
        // mentions that directory.
        val config = ConfigBuilder(ctx, dbName, callback, true)
        return DatabaseOpenHelper(config.context as Context, config.name as String, config.callback as DatabaseCallback, config.noBackupDirectory)
    }

    /**
     * The lock is taken on the HashSet target, but the result is a read-only view backed by that
     * same set, not a copy, so later changes show through it.
     */
    val snapshot: Set<Any?>
        get() {
            synchronized(target as HashSet<Any?>) {
                return Collections.unmodifiableSet(target as HashSet<Any?>)
            }
        }

    /**
     * Target wraps a Context whose package name is returned; a null name throws
     * NullPointerException instead of being returned.
     */
    override fun get(): Any {
        val context = (target as SettingsCache).value as Context
        val packageName: String? = context.packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Removes only callbacks and messages posted with this point as their token, which is the
     * token onItemHoverEnter posts with.
     */
    override fun onItemHoverExit(point: TokenKey, args: DispatchArgs) {
        (target as ActivityDispatcher).handler.removeCallbacksAndMessages(point)
    }

    /**
     * Finds the queued entry whose token is this exact point object, by identity, then schedules a
     * DelayedRunnable 200 ms later with the following entry, or null if it was last. For example,
     * with entries A, B, C and point matching B, C is passed; an unmatched point posts nothing.
     */
    override fun onItemHoverEnter(point: TokenKey, args: DispatchArgs) {
        val dispatcher = target as ActivityDispatcher
        val handler = dispatcher.handler
        // A null token clears every pending callback and message on the handler, not just those
        // for this point.
        handler.removeCallbacksAndMessages(null)
        val queue = dispatcher.entries
        val size = queue.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            val entry = queue.get(index) as QueuedMessage
            if (point === entry.token) break
            index++
        }
        if (index == -1) return
        val next = if (++index < queue.size) queue.get(index) as QueuedMessage else null
        val runnable = DelayedRunnable(this, next, args, point, 1)
        // Using point as the token lets onItemHoverExit cancel exactly this runnable.
        dispatcher.handler.postAtTime(runnable, point, SystemClock.uptimeMillis() + 200)
    }

    /**
     * Kind 7 marks the interstitial listener; every other kind is logged as a banner click.
     */
    override fun onAdClicked(adInfo: AdInfo) {
        val key = when (this.kind) {
            7 -> "IronSource_InterstitialAdClicked"
            else -> "IronSource_BannerAdClicked"
        }
        AppUtils.logEvent(key)
    }

    /**
     * No kind check is made here, so target must be an InterstitialLoader.
     */
    override fun onAdClosed(adInfo: AdInfo) {
        val loader = target as InterstitialLoader
        loader.maybeLoadInterstitial()
        AppUtils.logEvent("IronSource_InterstitialAdClosed")
    }

    override fun onAdLeftApplication(adInfo: AdInfo) {
        AppUtils.logEvent("IronSource_BannerAdLeftApplication")
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        when (this.kind) {
            7 -> {
                // Stores the failure time in the loader's shared static lastLoadTime.
                InterstitialLoader.lastLoadTime = System.currentTimeMillis()
                target as InterstitialLoader
                AppUtils.logEvent("IronSource_InterstitialAdLoadFailed")
            }
            else -> {
                error.errorCode
                error.errorMessage
                AppUtils.logEvent("IronSource_BannerAdLoadFailed")
                // Only error code 606 reloads the banner into the activity's banner layout; other
                // codes are only logged.
                if (error.errorCode == 606) {
                    val activity = target as BSV2IronSourceActivity
                    IronSource.loadBanner(activity.bannerLayout)
                }
            }
        }
    }

    override fun onAdLoaded(adInfo: AdInfo) {
        AppUtils.logEvent("IronSource_BannerAdLoaded")
        // The banner container becomes visible unless the stored boolean flag is set; missing
        // preferences count as the flag being unset.
        val prefs = PrefsStore.getInstance().prefs
        var hidden = false
        if (prefs != null && prefs.getBoolean("xqxvsdf", false)) hidden = true
        if (!hidden) {
            (target as BSV2IronSourceActivity).bannerContainer.visibility = View.VISIBLE
        }
    }

    override fun onAdOpened(adInfo: AdInfo) {
        AppUtils.logEvent("IronSource_InterstitialAdOpened")
    }

    override fun onAdReady(adInfo: AdInfo) {
        target as InterstitialLoader
        AppUtils.logEvent("IronSource_InterstitialAdReady")
    }

    override fun onAdScreenDismissed(adInfo: AdInfo) {
        AppUtils.logEvent("IronSource_BannerAdScreenDismissed")
    }

    override fun onAdScreenPresented(adInfo: AdInfo) {
        AppUtils.logEvent("IronSource_BannerAdScreenPresented")
    }

    override fun onAdShowFailed(error: IronSourceError, adInfo: AdInfo) {
        AppUtils.logEvent("IronSource_InterstitialAdShowFailed")
    }

    override fun onAdShowSucceeded(adInfo: AdInfo) {
        AppUtils.logEvent("IronSource_InterstitialAdShowSucceeded")
    }

    override fun onComplete(task: Task<Any?>) {
        val error = task.getException()
        val cont = target as TaskContinuation
        // The exception is checked first. A failed task resumes the inner continuation with that
        // failure, a cancelled one cancels it, and any other task resumes with its result.
        if (error == null) {
            if (task.isCanceled()) cont.cancel(null) else cont.resumeWith(task.getResult())
        } else {
            cont.continuation.resumeWith(Result.failure(error))
        }
    }

    /**
     * Ignores the finished task and returns the Callable target's value; anything the call throws
     * fails the continuation's resulting task.
     */
    override fun then(task: Task<Any?>): Any? = (target as Callable<*>).call()

    /**
     * Fetches settings over HTTP. On a parsed response it writes the JSON with expires_at to the
     * cache file, saves the instance id and publishes the settings. The returned task succeeds
     * with null on every path that reaches the end, including after a failed request.
     */
    override fun then(param: Any?): Task<Any?> {
        var json: JSONObject? = null
        val action = target as SettingsFetchTask
        val appData = action.appData as AppData
        val requester = action.requester as SettingsRequester
        val url = requester.url
        try {
            val params = SettingsRequester.buildQueryParams(appData)
            val request = HttpRequest(params, url)
            request.headers.put("User-Agent", "Crashlytics Android SDK/18.6.0")
            request.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN")
            SettingsRequester.applyHeaders(request, appData)
            // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so the query params are printed only
            // at verbose level.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Requesting settings from $url", null)
            }
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings query params were: $params", null)
            }
            // A null result from handleResponse is treated the same as an IOException: nothing is
            // cached or published.
            json = requester.handleResponse(request.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            json = null
        }
        if (json != null) {
            val accepted = (action.settingsSource as SettingsSource).parseSettings(json)
            val expiresAt = accepted.expiresAtMillis
            val cache = action.settingsCache as SettingsCache
            val isLoggable = Log.isLoggable("FirebaseCrashlytics", 2)
            if (isLoggable) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var writer: FileWriter? = null
            try {
                // The expiry from the parsed settings is stamped into the JSON before writing, so
                // the cached copy carries it.
                json.put("expires_at", expiresAt)
                writer = FileWriter(cache.value as File)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // closeOrLog receives the writer even when it is still null because the FileWriter
                // could not be opened.
                CloseUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsFetchTask.logSettings("Loaded settings: ", json)
            val instanceId = appData.instanceId
            // The instance id is stored under existing_instance_identifier; apply commits the edit
            // asynchronously.
            val prefs = (action.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
            val editor = prefs.edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (action.settings as AtomicReference<AppSettings?>).set(accepted)
            ((action.settingsTask as AtomicReference<TaskCompletionSource<AppSettings?>>).get()).trySetResult(accepted)
        }
        return Tasks.forResult(null)
    }

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by readers on other threads.
         */
        @JvmField
        @Volatile
        var instance: CallbackHub? = null

        /**
         * Kind 11 starts with the Facebook authentication-token preferences, and kind 17 starts
         * with no target. Every other kind gets a fresh empty HashSet, the type that snapshot
         * expects.
         */
        private fun initialTarget(kind: Int): Any? = when (kind) {
            11 -> FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
            17 -> null
            else -> HashSet<Any?>()
        }
    }
}
