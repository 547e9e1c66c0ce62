/*
 * Links one open submenu to its TokenKey; closed starts false and is set directly.
 */
package app.menu;

/**
 * One open submenu of the cascade: its menu (token); closed once a hover step closes it.
 */
public final class QueuedMessage {
    public final TokenKey token;
    public boolean closed;

    public QueuedMessage(TokenKey token) {
        this.token = token;
    }
}
