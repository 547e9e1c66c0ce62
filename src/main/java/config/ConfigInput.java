/*
 * Rotates one image to show the flip menu's state.
 */
package config;

import android.widget.ImageView;

/**
 * The flip menu's open/close listener: the main button's close image is turned 45 degrees (a plus)
 * while the menu is closed and upright (a cross) while it is open.
 */
public final class ConfigInput {
    public final ImageView image;

    public ConfigInput(ImageView image) {
        this.image = image;
        // Applies the closed state at once, so the image starts at 45 degrees.
        onStateChanged(false);
    }

    public final void onStateChanged(boolean open) {
        image.setRotation(open ? 0.0f : 45.0f);
    }
}
