/*
 * Background worker deciding whether to post a reminder notification. In order it requires an
 * initialized analytics app, reminders enabled, an hour from 8 to 21, and a locked screen or an
 * app that is not ready. It then compares the time since dl_show_time with the configured interval
 * in minutes, resets that timestamp and posts NotificationPusher(1) on the main thread. Every path
 * returns success, so WorkManager never retries a run.
 */
package com.ht.commons.reminder;

import app.core.AnalyticsLogger;
import app.core.ConfigLoader;
import app.core.PrefsStore;

import util.MapUtils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galrifen.success.SuccessTipsApplication;

import app.theme.ThemeHelper;

import java.util.Calendar;
import java.util.Map;

import app.chapters.NotificationPusher;

public class ReminderWork extends Worker {


    @Override
    public Result doWork() {

        // Without an initialized app, the run ends here reporting success.
        if (AnalyticsLogger.getInstance().app == null) {
            return Result.success();
        }

        if (!ThemeHelper.isReminderEnabled()) {
            return Result.success();
        }

        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Hours 8 through 21 pass, so 21:45 can notify while 22:00 cannot.
        if (!(hourOfDay >= 8 && hourOfDay <= 21)) {
            return Result.success();
        }

        // only remind while the screen is locked or the app is not in use
        if (!((KeyguardManager) SuccessTipsApplication.appContext.getSystemService(Context.KEYGUARD_SERVICE))
                        .inKeyguardRestrictedInputMode() && SuccessTipsApplication.isReady) {
            return Result.success();
        }

        // Reached when the keyguard is active or the app is not ready.
        long time = System.currentTimeMillis();

        SharedPreferences prefs = PrefsStore.getInstance().prefs;
        // First run stores the current time, so passedTime is near zero and the first reminder
        // waits a full interval.
        if (prefs == null || !prefs.contains("dl_show_time")) {
            prefs = PrefsStore.getInstance().prefs;
            if (prefs != null) {
                prefs.edit().putLong("dl_show_time", System.currentTimeMillis()).apply();
            }
        }

        prefs = PrefsStore.getInstance().prefs;
        // If prefs is still null, passedTime is the whole current epoch time, which exceeds any
        // interval and posts the notification.
        long passedTime = time - (prefs != null ? prefs.getLong("dl_show_time", 0L) : 0L);

        Map config = ConfigLoader.getInstance().config;
        // 420 minutes is kept when the config lookup throws a RuntimeException.
        int interval = 420;
        try {
            interval = MapUtils.getInt(config, new String[]{"Data", "DailyFactInterval"});
        } catch (RuntimeException ignored) {
        }

        // Minutes become milliseconds: 420 * 60 * 1000 = 25,200,000, about seven hours.
        if (passedTime > interval * 60 * 1000) {
            prefs = PrefsStore.getInstance().prefs;
            if (prefs != null) {
                // Resetting the timestamp first makes the next reminder wait another full
                // interval.
                prefs.edit().putLong("dl_show_time", System.currentTimeMillis()).apply();
            }
            // Posting to the main looper runs NotificationPusher on the main thread rather than
            // the worker thread.
            new Handler(Looper.getMainLooper()).post(new NotificationPusher(1));
        }
        return Result.success();
    }

    public ReminderWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
