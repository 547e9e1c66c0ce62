/*
 * Stores window insets on the DrawerLayout it is attached to, which the cast requires the view to
 * be. It turns drawing on when there is a top system inset or a background, then requests a new
 * layout.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        boolean willNotDraw = true;
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        boolean hasTopInset = systemWindowInsetTop > 0;
        drawerLayout.lastInsets = windowInsets;
        drawerLayout.hasTopInset = hasTopInset;
        // Drawing stays off only when there is no top inset and no background. Example: a top
        // inset of 63 turns drawing on.
        if (hasTopInset || drawerLayout.getBackground() != null) {
            willNotDraw = false;
        }
        drawerLayout.setWillNotDraw(willNotDraw);
        drawerLayout.requestLayout();
        // Consuming the system window insets keeps them from being applied again to the layout's
        // children.
        return windowInsets.consumeSystemWindowInsets();
    }
}
