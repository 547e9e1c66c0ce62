/*
 * Bridges a finished task to a suspended coroutine, which may be resumed only once.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Resumes a waiting coroutine from a finished Task: with its result, a kotlin.Result failure, or a cancel.
 * Not a Continuation itself: resumeWith(Object) here takes the boxed value, not a Result.
 */
public final class TaskContinuation {
    public final Continuation<Object> continuation;

    public TaskContinuation(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    public void resumeWith(Object result) {
        // The argument goes to Continuation.resumeWith unchanged, so callers pass either a plain
        // value or a failure made by ResultKt.createFailure.
        continuation.resumeWith(result);
    }

    public void cancel(Throwable cause) {
        // Wrapping the cause in a CancellationException makes the coroutine see a cancellation
        // instead of an ordinary failure.
        CancellationException e = new CancellationException("Task was cancelled");
        e.initCause(cause);
        resumeWith(ResultKt.createFailure(e));
    }
}
