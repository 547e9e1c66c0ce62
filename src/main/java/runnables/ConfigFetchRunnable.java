/*
 * Downloads the bytes at the loader's sourcePath and writes them over the file named configName.
 * It then parses that file with ConfigLoader.loadConfig and swaps the result into the loader only
 * when it is not null.
 */
package runnables;

import android.util.Log;

import app.core.ConfigLoader;
import app.dispatch.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Kind 6: fetches the remote config into the loader's file and reloads it; any failure keeps what the loader had.
 */
public final class ConfigFetchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ConfigFetchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ConfigLoader loader = (ConfigLoader) target;
        try (InputStream input = new URL(loader.sourcePath).openStream()) {
            byte[] body = HttpRequest.readAll(input);
            // The file is written before parsing, so a body for which loadConfig returns null or
            // throws still replaces the file on disk while loader.config keeps its old map.
            try (FileOutputStream output = new FileOutputStream(loader.configName)) {
                output.write(body);
            }
            Map config = ConfigLoader.loadConfig(loader.configName);
            if (config != null) {
                loader.config = config;
            }
        } catch (Exception e) {
            Log.w("ConfigLoader", "Remote config not updated: " + e);
        }
    }
}
