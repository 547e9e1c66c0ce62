// Stand-in for WorkManager's WorkSpec: the worker class, h the repeat interval, i the flex (ms).
package G0;

public final class i_2 {
    public static final String s = "WorkSpec";
    public final Class workerClass;
    public long h;
    public long i;

    public i_2(Class workerClass) {
        this.workerClass = workerClass;
    }
}
