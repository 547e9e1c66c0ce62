/*
 * A single flag that stays false until something sets performed.
 */
package app.menu;

/**
 * A menu item; performed once a hover step opens it.
 */
public final class DispatchArgs {
    public boolean performed;
}
