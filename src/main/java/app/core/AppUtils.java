/*
 * Static helpers shared across the app: event logging, a typeface cache, copying to the clipboard,
 * and intents that open the privacy policy, a feedback email and the rate guide screen. Both
 * logging methods do nothing until the static analytics logger is assigned. fromPlayStore and
 * isPreminumPurchased are nullable Booleans, so they have three states, and null means the value
 * has not been decided yet.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import com.ht.commons.rate.RateGuideActivity;
import com.ht.commons.v2.BSV2InsetsActivity;

import java.util.HashMap;
import java.util.Map;

import com.galrifen.success.R;

public abstract class AppUtils {
    
    /**
     * While this is null, logEvent and logEventMap drop every event without any error.
     */
    public static AnalyticsLogger analytics = null;
    /**
     * InterstitialLoader fills this in from the installer package name the first time it needs it,
     * and reuses it after that.
     */
    public static Boolean fromPlayStore = null;

    public static Boolean isPreminumPurchased = null;

    /**
     * Keyed by asset path, and entries are never removed, so each font asset is loaded at most
     * once and then shared.
     */
    public static final HashMap typefaceCache = new HashMap();

    // Logs an event with key/value pairs; a trailing unpaired key is ignored.
    public static void logEvent(String str, String... strArr) {
        HashMap hashMap = new HashMap();
        int length = strArr.length;
        // Example: the values "a", "1", "b" give a length of 3, which is cut to 2, so only a→1 is
        // stored.
        if (length % 2 != 0) {
            length--;
        }
        int i = 0;
        while (i < length) {
            // If a key appears twice, its later value overwrites the earlier one.
            hashMap.put(strArr[i], strArr[i + 1]);
            i += 2;
        }
        AnalyticsLogger analyticsLogger = analytics;
        if (analyticsLogger != null) {
            analyticsLogger.logEvent(hashMap, str);
        }
    }

    public static void copyToClipboard(BSV2InsetsActivity bsv2InsetsActivity, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) bsv2InsetsActivity.getSystemService("clipboard");
        // When no clipboard service is available, nothing is copied and no toast is shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
            Toast.makeText(bsv2InsetsActivity, "Successfully copied to clipboard", Toast.LENGTH_LONG).show();
        }
    }

    public static Typeface loadTypeface(Context context, String path) {
        Typeface typeface = (Typeface) typefaceCache.get(path);
        if (typeface == null) {
            // Fonts are read from the app's assets folder, and only on a cache miss.
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            typefaceCache.put(path, typeface);
        }
        return typeface;
    }

    public static void logEventMap(Map hashMap, String str) {
        AnalyticsLogger analyticsLogger = analytics;
        if (analyticsLogger != null) {
            analyticsLogger.logEvent(hashMap, str);
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        // Any failure, such as no app being able to open the link, is caught and ignored, so the
        // call just does nothing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://apps.example/privacy_policy.html"));
            activity.startActivity(intent);
        } catch (Exception ignored) {}
    }

    public static void sendFeedbackEmail(Activity activity, String recipient, String subject, String body) {
        try {
            // A mailto URI with SENDTO limits the choice to email apps. Any failure to start the
            // activity is ignored.
            Uri uri = Uri.parse("mailto:" + recipient);
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", body);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception ignored) {}
    }

    public static void openRateGuide(Activity activity) {
        // The rate guide screen gets a fixed recipient plus a body and subject, both built from
        // the app_name string resource.
        Intent intent = new Intent(activity, RateGuideActivity.class);
        intent.putExtra("EXTRA_EMAIL", "feedback@apps.example");
        intent.putExtra("EXTRA_BODY", activity.getString(R.string.app_name) + " Feedback");
        intent.putExtra("EXTRA_SUBJECT", "Android " + activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }
}
