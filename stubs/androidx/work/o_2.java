// Stand-in for WorkManager's PeriodicWorkRequest.Builder.
package androidx.work;

import java.util.HashSet;

public final class o_2 extends v_2 {
    public o_2(Class workerClass, int kind) {
        b = new G0.i_2(workerClass);
        c = new HashSet();
    }
}
