package app.menu;

/**
 * A menu; its identity is the token of its pending hover step.
 */
public final class TokenKey {
}
