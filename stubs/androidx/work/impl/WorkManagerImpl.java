// Stand-in for WorkManagerImpl.getInstance(): one WorkManager for the application.
package androidx.work.impl;

import androidx.work.WorkManager;

import com.galrifen.success.SuccessTipsApplication;

public final class WorkManagerImpl {
    public static WorkManager instance;

    public static WorkManager getInstance() {
        if (instance == null) {
            // Lazily made here; AndroidX may return null.
            instance = new WorkManager(SuccessTipsApplication.appContext);
        }
        return instance;
    }
}
