/*
 * Holds the open cascade entries and a Handler on the main looper, so every step posted to it runs
 * on the UI thread.
 */
package app.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A cascade of open submenus (entries, QueuedMessages) and the handler their hover steps go through.
 */
public final class ActivityDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList entries = new ArrayList();
}
