// Stand-in for Google Play services' TaskCompletionSource: the writing side of its task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    public final Task<TResult> task = new Task<>();

    /**
     * A second completion is silently ignored here; Play services throws instead.
     */
    public void setResult(TResult result) {
        task.finish(result, null, false);
    }

    public boolean trySetResult(TResult result) {
        return task.finish(result, null, false);
    }

    public void setException(Exception exception) {
        task.finish(null, exception, false);
    }

    public void setCanceled() {
        task.finish(null, null, true);
    }
}
