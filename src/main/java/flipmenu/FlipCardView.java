/*
 * The main button view. It must be built from an Activity context, since it adds itself to that
 * activity's content.
 */
package flipmenu;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The flip menu's main button: shows the image and adds itself to the activity's content view.
 */
public final class FlipCardView extends FrameLayout {

    public FlipCardView(Context context, ImageLayoutParams layoutParams, ImageView image) {
        super(context);
        // -1 is MATCH_PARENT, so the image fills the button.
        addView(image, -1, -1);
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(this, layoutParams);
    }
}
