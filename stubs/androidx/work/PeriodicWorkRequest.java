// Stand-in for WorkManager's PeriodicWorkRequest and its Builder.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;

public final class PeriodicWorkRequest extends WorkRequest {
    public PeriodicWorkRequest(WorkSpec workSpec, Set tags) {
        super(workSpec, tags);
    }

    public static final class Builder extends WorkRequest.Builder {
        public Builder(Class workerClass, int kind) {
            // kind is ignored; the interval stays 0 until it is set directly.
            workSpec = new WorkSpec(workerClass);
            tags = new HashSet();
        }

        @Override
        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(workSpec, tags);
        }
    }
}
