/*
 * Keeps per-agent heartbeat records in lazily loaded HeartbeatStorage and hands the work to an
 * executor as HeartbeatTask jobs. Kind 1 records the current time and user agent, and kind 0
 * drains the stored entries into an encoded payload. The status check is synchronized on this
 * controller, and both tasks lock it too, so storage is read and changed only under that monitor.
 * On API 24 and up, both submissions are skipped while the user is locked.
 */
package app.heartbeat;

import compat.UserCompat;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import lazy.StorageLoader;
import sources.AgentSource;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatController implements HeartbeatStatus, HeartbeatReporter {
    public final StorageLoader storage;
    public final Set providers;
    public final Executor executor;
    public final AgentSource userAgent;
    public final Context context;

    public HeartbeatController(Context context, String key, Set providers, AgentSource userAgent, Executor executor) {
        this.storage = new StorageLoader(context, key);
        this.providers = providers;
        this.executor = executor;
        this.userAgent = userAgent;
        this.context = context;
    }

    public final synchronized int checkHeartbeatStatus() {
        long now = System.currentTimeMillis();
        HeartbeatStorage heartbeatStorage = (HeartbeatStorage) storage.get();
        // shouldSend and markSent run under one lock, so no other call on this controller sees
        // storage between the check and the mark.
        if (heartbeatStorage.shouldSend(now)) {
            heartbeatStorage.markSent();
            return 3;
        }
        return 1;
    }

    public final Task submitHeartbeatTask() {
        // Below API 24 the check is skipped. Otherwise a locked user gets an already-finished task
        // holding an empty string instead of a payload.
        if (Build.VERSION.SDK_INT >= 24 ? !UserCompat.isUnlocked(context) : false) {
            return Tasks.forResult("");
        }
        HeartbeatTask task = new HeartbeatTask(this, 0);
        return Tasks.call(executor, task);
    }

    public final void submitHeartbeatIfNeeded() {
        // With no providers nothing is recorded. The finished task made here is not returned to
        // the caller.
        if (providers.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (Build.VERSION.SDK_INT >= 24 ? !UserCompat.isUnlocked(context) : false) {
            Tasks.forResult(null);
            return;
        }
        HeartbeatTask task = new HeartbeatTask(this, 1);
        Tasks.call(executor, task);
    }
}
