/*
 * Builds the query for one install's settings request and reads the answer from an executed
 * HttpRequest, whose code and body execute() filled in. The url is used only in the log messages
 * here.
 */
package app.core;

import android.util.Log;

import app.dispatch.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings endpoint: what a request carries and how its answer is read.
 */
public final class SettingsRequester {
    public final String url;

    public SettingsRequester(String url) {
        this.url = url;
    }

    public static Map buildQueryParams(AppData appData) {
        Map params = new HashMap();
        // A HashMap, so parameter order in the query string is not fixed.
        params.put("instance", appData.instanceId);
        return params;
    }

    public static void applyHeaders(HttpRequest request, AppData appData) {
    }

    // Only a 2xx answer with a JSON object body gives settings; anything else gives null.
    public JSONObject handleResponse(HttpRequest response) {
        if (response.code < 200 || response.code > 299) {
            Log.e("FirebaseCrashlytics", "Settings request failed; (status: " + response.code + ") from " + url);
            return null;
        }
        try {
            // The body must be a JSON object; a top-level array, plain text or malformed JSON
            // throws JSONException and ends in the catch.
            return new JSONObject(response.body);
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Failed to parse settings JSON from " + url, e);
            return null;
        }
    }
}
