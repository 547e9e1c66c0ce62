package app.coroutines;

import com.facebook.appevents.m_2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

/**
 * Resumes a waiting coroutine from a finished Task: with its result, an m_2.g failure, or a cancel.
 * Not a Continuation itself: resumeWith(Object) here takes the boxed value, not a Result.
 */
public final class TaskContinuation {
    public final Continuation<Object> continuation;

    public TaskContinuation(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }

    public void cancel(Throwable cause) {
        CancellationException e = new CancellationException("Task was cancelled");
        e.initCause(cause);
        resumeWith(m_2.g(e));
    }
}
