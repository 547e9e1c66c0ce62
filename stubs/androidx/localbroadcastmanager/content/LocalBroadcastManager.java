// Stand-in for AndroidX LocalBroadcastManager: broadcasts go to the application context, limited to the app's package.
package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

public final class LocalBroadcastManager {
    public final Context context;

    public LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context.getApplicationContext());
    }

    public boolean sendBroadcast(Intent intent) {
        intent.setPackage(context.getPackageName());
        // Unlike AndroidX, which delivers in-process only, this sends a system broadcast.
        context.sendBroadcast(intent);
        return true;
    }
}
