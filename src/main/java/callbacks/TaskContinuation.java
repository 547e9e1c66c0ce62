/*
 * Continuation that copies a finished task's outcome into a TaskCompletionSource, so another task
 * completes the same way.
 */
package callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Kind 2 passes a finished task's exception or result on to tcs.
 */
public final class TaskContinuation implements Continuation<Object, Object> {
    public final int kind;
    public final TaskCompletionSource tcs;

    public TaskContinuation(int kind, TaskCompletionSource tcs) {
        this.kind = kind;
        this.tcs = tcs;
    }

    @Override
    public Object then(Task<Object> task) {
        // An exception takes priority over a result; tcs must not be complete yet, since
        // completing it twice throws.
        if (task.getException() != null) {
            tcs.setException(task.getException());
        } else {
            tcs.setResult(task.getResult());
        }
        return null;
    }
}
