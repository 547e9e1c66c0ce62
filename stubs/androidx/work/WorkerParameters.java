// Stand-in for WorkManager's WorkerParameters; the worker reads nothing from it.
package androidx.work;

public final class WorkerParameters {
}
