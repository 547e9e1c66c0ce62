/*
 * Runnable posted for a delayed menu step; running it sets two flags on the shared menu objects.
 */
package app.support;

import app.dispatch.CallbackHub;
import app.menu.DispatchArgs;
import app.menu.QueuedMessage;
import app.menu.TokenKey;

/**
 * Kind 1 is the hover step of a submenu: closes the submenu after the hovered one, if any, then
 * performs the hovered item.
 */
public final class DelayedRunnable implements Runnable {
    public final CallbackHub hub;
    public final QueuedMessage next;
    public final DispatchArgs item;
    public final TokenKey menu;
    public final int kind;

    public DelayedRunnable(CallbackHub hub, QueuedMessage next, DispatchArgs item, TokenKey menu, int kind) {
        this.hub = hub;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With no following submenu (next is null) only the hovered item is marked, and the close
        // always comes before the perform.
        if (next != null) {
            next.closed = true;
        }
        item.performed = true;
    }
}
