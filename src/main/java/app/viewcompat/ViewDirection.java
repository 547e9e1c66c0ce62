/*
 * Returns a view's resolved layout direction, left-to-right or right-to-left.
 */
package app.viewcompat;

import android.view.View;

public final class ViewDirection {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
