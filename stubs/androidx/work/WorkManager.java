// Stand-in for WorkManager: an enqueued periodic request runs its Worker every interval on the main looper.
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public final class WorkManager {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList enqueued = new ArrayList();

    public WorkManager(Context context) {
        this.context = context;
    }

    public void enqueue(final WorkRequest request) {
        enqueued.add(request);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Worker worker = (Worker) request.workSpec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters());
                    // Runs on the main thread; WorkManager uses a background executor.
                    worker.doWork();
                } catch (ReflectiveOperationException e) {
                    Log.e("WorkManager", "Could not run " + request.workSpec.workerClass, e);
                }
                // No 15-minute minimum here; interval 0 repeats at once.
                handler.postDelayed(this, request.workSpec.intervalDuration);
            }
        }, request.workSpec.intervalDuration);
    }
}
