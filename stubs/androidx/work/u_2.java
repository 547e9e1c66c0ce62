// Stand-in for WorkManager's WorkRequest: the work spec and the tags.
package androidx.work;

import java.util.Set;

public final class u_2 {
    public final G0.i_2 spec;
    public final Set tags;

    public u_2(G0.i_2 spec, Set tags) {
        this.spec = spec;
        this.tags = tags;
    }
}
