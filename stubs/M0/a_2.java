// Stand-in for WorkManager: an enqueued periodic request runs its Worker every interval on the main looper.
package M0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.u_2;

import java.util.ArrayList;

public final class a_2 {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList enqueued = new ArrayList();

    public a_2(Context context) {
        this.context = context;
    }

    public void d(final u_2 request) {
        enqueued.add(request);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Worker worker = (Worker) request.spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters());
                    worker.doWork();
                } catch (ReflectiveOperationException e) {
                    Log.e("WorkManager", "Could not run " + request.spec.workerClass, e);
                }
                handler.postDelayed(this, request.spec.h);
            }
        }, request.spec.h);
    }
}
