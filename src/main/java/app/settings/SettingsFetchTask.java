/*
 * Groups the collaborators of a settings fetch with two shared slots: settings starts empty, and
 * settingsTask starts with a new TaskCompletionSource. Both are AtomicReferences, so threads can
 * swap in new settings or a new source without locking. Every field is typed Object, so users must
 * cast it.
 */
package app.settings;

import android.content.Context;
import android.util.Log;

import app.core.AppData;
import app.core.SettingsRequester;
import app.dispatch.SettingsCache;
import app.support.SettingsSource;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * What a settings fetch needs and where it publishes: settings holds the current AppSettings and
 * settingsTask the source of the task that waits for them.
 */
public final class SettingsFetchTask {
    public Object context;
    public Object appData;
    public Object requester;
    public Object settingsSource;
    public Object settingsCache;
    public Object settings = new AtomicReference();
    public Object settingsTask = new AtomicReference(new TaskCompletionSource());

    public SettingsFetchTask(Context context, AppData appData, SettingsRequester requester, SettingsSource settingsSource, SettingsCache settingsCache) {
        this.context = context;
        this.appData = appData;
        this.requester = requester;
        this.settingsSource = settingsSource;
        this.settingsCache = settingsCache;
    }

    public static void logSettings(String message, JSONObject json) {
        // The JSON is appended through its toString, so the whole settings object is logged at
        // debug level.
        Log.d("FirebaseCrashlytics", message + json);
    }
}
