// Stand-in for AppCompat's MenuItemHoverListener: h on hover exit, o on hover enter.
package androidx.appcompat.widget;

import app.menu.DispatchArgs;
import app.menu.TokenKey;

public interface a0_2 {
    void h(TokenKey menu, DispatchArgs item);

    void o(TokenKey menu, DispatchArgs item);
}
