// Stand-in for WorkManagerImpl.getInstance(): one WorkManager for the application.
package y0;

import com.galrifen.success.SuccessTipsApplication;

public final class k_2 {
    public static M0.a_2 instance;

    public static M0.a_2 n() {
        if (instance == null) {
            instance = new M0.a_2(SuccessTipsApplication.appContext);
        }
        return instance;
    }
}
