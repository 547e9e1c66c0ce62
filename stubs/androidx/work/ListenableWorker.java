// Stand-in for WorkManager's ListenableWorker and its Result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public final Context context;

    public ListenableWorker(Context context, WorkerParameters params) {
        // params is dropped; AndroidX stores it.
        this.context = context;
    }

    public static final class Result {
        public final boolean success;

        Result(boolean success) {
            this.success = success;
        }

        public static Result success() {
            return new Result(true);
        }
    }
}
