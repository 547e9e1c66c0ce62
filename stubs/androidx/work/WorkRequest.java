// Stand-in for WorkManager's WorkRequest and its Builder: the work spec and the tags.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.Set;

public abstract class WorkRequest {
    public final WorkSpec workSpec;
    public final Set tags;

    public WorkRequest(WorkSpec workSpec, Set tags) {
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public abstract static class Builder {
        public WorkSpec workSpec;
        public Set tags;

        public abstract WorkRequest build();
    }
}
