// Stand-in for WorkManager's WorkSpec: the worker class, the repeat interval and the flex (ms).
package androidx.work.impl.model;

public final class WorkSpec {
    public static final String TAG = "WorkSpec";
    public final Class workerClass;
    public long intervalDuration;
    public long flexDuration;

    public WorkSpec(Class workerClass) {
        this.workerClass = workerClass;
    }
}
