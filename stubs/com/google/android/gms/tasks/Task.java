// Stand-in for Google Play services' Task: completes once with a result, an exception or a cancel, and runs its continuations on their executors.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<TResult> {
    TResult result;
    Exception exception;
    boolean complete;
    boolean canceled;
    final ArrayList<Runnable> listeners = new ArrayList<>();

    final boolean finish(TResult result, Exception exception, boolean canceled) {
        ArrayList<Runnable> waiting;
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * A canceled task returns null here, unlike Play services, which throws CancellationException;
     * a failure is wrapped in a plain RuntimeException, not RuntimeExecutionException.
     */
    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<? super TResult, R> continuation) {
        Continuation<TResult, R> step = (Continuation) continuation;
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        Runnable listener = () -> executor.execute(() -> {
            try {
                next.setResult(step.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return next.task;
            }
        }
        listener.run();
        return next.task;
    }
}
