/*
 * Keeps a stored result and turns fetched settings JSON into AppSettings with an expiry time.
 */
package app.support;

import app.core.AppSettings;

import org.json.JSONObject;

/**
 * Holds a product-details result (value) and parses fetched settings.
 */
public final class SettingsSource {
    public Object value;

    // The settings expire at their "expires_at", or "cache_duration" seconds (default 3600) from now.
    public AppSettings parseSettings(JSONObject json) {
        // Without expires_at and with cache_duration 600, expiry is now plus 600,000 ms; the 1000L
        // keeps the product in long arithmetic.
        long expiresAt = json.optLong("expires_at", System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L);
        return new AppSettings(expiresAt);
    }
}
