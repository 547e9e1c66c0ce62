/*
 * Holds when fetched settings expire, as a millisecond time value.
 */
package app.core;

public final class AppSettings {
    public final long expiresAtMillis;

    public AppSettings(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
