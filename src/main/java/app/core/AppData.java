/*
 * Carries the instance id that is sent as a settings query parameter.
 */
package app.core;

/**
 * The app install that asks for settings.
 */
public final class AppData {
    public final String instanceId;

    public AppData(String instanceId) {
        this.instanceId = instanceId;
    }
}
