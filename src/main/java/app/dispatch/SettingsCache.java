/*
 * Holds a single untyped value that can be replaced at any time.
 */
package app.dispatch;

/**
 * A box for a Context or the settings cache File.
 */
public final class SettingsCache {
    public Object value;

    public SettingsCache(Object value) {
        this.value = value;
    }
}
