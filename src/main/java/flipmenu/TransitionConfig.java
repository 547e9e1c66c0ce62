/*
 * Holds the flip menu's geometry and state. toggle flips open, places every child on the arc and
 * shows or hides it, then tells the listener.
 */
package flipmenu;

import android.app.Activity;
import android.view.View;

import config.ConfigInput;

import transition.TransitionOptions;

import java.util.ArrayList;

/**
 * The flip menu: opening spreads the children evenly on the startAngle..endAngle arc (degrees,
 * clockwise from the right, y down) at radius around the main view's centre; closing hides them.
 * Children move at once; animated, overlay and options are not used by this menu.
 */
public final class TransitionConfig {
    public View mainView;
    public int startAngle;
    public int endAngle;
    public int radius;
    public ArrayList<FlipChild> children;
    public TransitionOptions options;
    public boolean animated;
    public boolean overlay;
    public ConfigInput stateListener;
    public boolean open;

    public final View getContainer() {
        // The main view's context must be an Activity.
        return ((Activity) mainView.getContext()).findViewById(android.R.id.content);
    }

    public final void toggle() {
        open = !open;
        // The centre is taken in the main view's parent coordinates, the space that setX and setY
        // use below.
        float cx = mainView.getX() + mainView.getWidth() / 2f;
        float cy = mainView.getY() + mainView.getHeight() / 2f;
        int n = children.size();
        for (int k = 0; k < n; k++) {
            FlipChild child = children.get(k);
            // With start 180, end 270 and three children, the angles are 180, 225 and 270; a
            // single child sits at startAngle, which avoids dividing by zero.
            double angle = Math.toRadians(startAngle + (n > 1 ? k * (endAngle - startAngle) / (n - 1.0) : 0));
            // With radius 200 around (500, 800), a 100 px child at angle 180 lands at x 250, y
            // 750.
            child.x = (int) (cx + radius * Math.cos(angle)) - child.width / 2;
            child.y = (int) (cy + radius * Math.sin(angle)) - child.height / 2;
            child.view.setX(child.x);
            child.view.setY(child.y);
            child.view.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(open);
        }
    }
}
