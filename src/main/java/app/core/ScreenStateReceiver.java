package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galrifen.success.SuccessTipsApplication;

import app.chapters.NotificationPusher;

// Mode 0 tracks the screen on/off state; any other mode posts a NotificationPusher on the main thread.
public final class ScreenStateReceiver extends BroadcastReceiver {

    public final int mode;

    public ScreenStateReceiver(int i) {
        this.mode = i;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                String action = intent.getAction();
                // Any action other than SCREEN_ON or SCREEN_OFF leaves isReady unchanged.
                if (!"android.intent.action.SCREEN_ON".equals(action)) {
                    if (!"android.intent.action.SCREEN_OFF".equals(action)) {
                        return;
                    }
                    SuccessTipsApplication.isReady = false;
                    return;
                }
                SuccessTipsApplication.isReady = true;
                return;
            default:
                // Posting defers NotificationPusher to a later main-thread message instead of
                // running it inside onReceive.
                new Handler(Looper.getMainLooper()).post(new NotificationPusher(0));
                return;
        }
    }
}
