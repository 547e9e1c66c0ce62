/*
 * Records the UTC days each user agent was seen on in one SharedPreferences file, and decides once
 * per day whether to send a status. getEntries gives every agent's days except today. After those
 * days are reported, clearEntries drops them but keeps today, while markSent drops today once the
 * daily status is sent. Only Set values count as agents, so the last-sent string is never taken
 * for one. Writes use commit, so each change is on disk before the method returns.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Each user agent is stored under its own name with the set of UTC days (yyyy-MM-dd) it was
 * recorded on; "last-sent" holds the day of the last status send.
 */
public final class HeartbeatStorage {
    public final SharedPreferences prefs;

    public HeartbeatStorage(Context context, String key) {
        this.prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static String day(long millis) {
        // A new formatter on every call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // UTC makes the day independent of the device's zone: 01:00 in a UTC+2 zone is 23:00 UTC,
        // so it counts as the previous day.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public final synchronized boolean shouldSend(long now) {
        String today = day(now);
        // Returns true at most once per UTC day: the first call of a day stores the day, and later
        // calls that day find it and return false.
        if (today.equals(prefs.getString("last-sent", null))) {
            return false;
        }
        prefs.edit().putString("last-sent", today).commit();
        return true;
    }

    // Today was reported by the status code, so today's dates are dropped.
    public final synchronized void markSent() {
        keep(false);
    }

    // Reported days go; today's stays, as it was left out of the entries.
    public final synchronized void clearEntries() {
        keep(true);
    }

    public final synchronized ArrayList getEntries() {
        String today = day(System.currentTimeMillis());
        ArrayList entries = new ArrayList();
        for (Map.Entry entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                // Copied because sets returned by SharedPreferences must not be modified.
                HashSet dates = new HashSet((Set) entry.getValue());
                // Today is left out, so entries hold only finished days.
                dates.remove(today);
                if (!dates.isEmpty()) {
                    entries.add(new HeartbeatEntry((String) entry.getKey(), dates));
                }
            }
        }
        return entries;
    }

    public final synchronized void record(long millis, String userAgent) {
        // Copied before adding for the same reason; recording the same day twice changes nothing,
        // since the days form a set.
        HashSet dates = new HashSet(prefs.getStringSet(userAgent, new HashSet()));
        dates.add(day(millis));
        prefs.edit().putStringSet(userAgent, dates).commit();
    }

    // Keeps in every agent's dates only today (today true) or all but today; empty agents go.
    public final void keep(boolean today) {
        // Today's day is read once, so every agent is trimmed against the same day even if
        // midnight passes during the loop.
        String day = day(System.currentTimeMillis());
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                HashSet dates = new HashSet((Set) entry.getValue());
                if (today) {
                    // Retaining against a one-element set leaves either just today or nothing.
                    dates.retainAll(Collections.singleton(day));
                } else {
                    dates.remove(day);
                }
                if (dates.isEmpty()) {
                    editor.remove((String) entry.getKey());
                } else {
                    editor.putStringSet((String) entry.getKey(), dates);
                }
            }
        }
        editor.commit();
    }
}
