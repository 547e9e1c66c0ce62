/*
 * Frame layout params for the flip menu's main button: a size plus a gravity, bottom right by
 * default.
 */
package flipmenu;

import android.view.Gravity;
import android.widget.FrameLayout;

public final class ImageLayoutParams extends FrameLayout.LayoutParams {

    public ImageLayoutParams(int width, int height, int gravity) {
        super(width, height, gravity);
    }

    // Without a gravity the button sits in the bottom right corner.
    public ImageLayoutParams(int width, int height) {
        this(width, height, Gravity.BOTTOM | Gravity.RIGHT);
    }
}
