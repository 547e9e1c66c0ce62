/*
 * Shows the text as a toast on the application. Any toast the application still holds is cancelled
 * first, so only one is on screen. The flag picks LENGTH_LONG over LENGTH_SHORT.
 */
package runnables;

import android.widget.Toast;

import com.galrifen.success.SuccessTipsApplication;

/**
 * Kind 15: shows the text as the application's toast, replacing the one before; long when the flag is set.
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object text;
    public final boolean flag;

    public ToastRunnable(int kind, Object target, Object text, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // target must be the SuccessTipsApplication and text must be a String; otherwise run
        // throws ClassCastException.
        SuccessTipsApplication app = (SuccessTipsApplication) target;
        if (app.toast != null) {
            app.toast.cancel();
        }
        app.toast = Toast.makeText(app, (String) text, flag ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        app.toast.show();
    }
}
