// Stand-in for AppCompat's MenuItemHoverListener: onItemHoverExit and onItemHoverEnter.
package androidx.appcompat.widget;

import app.menu.DispatchArgs;
import app.menu.TokenKey;

public interface MenuItemHoverListener {
    void onItemHoverExit(TokenKey menu, DispatchArgs item);

    void onItemHoverEnter(TokenKey menu, DispatchArgs item);
}
