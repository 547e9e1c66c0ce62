/*
 * Supplies an object on demand; get() returns Object, so callers cast the result.
 */
package app.dispatch;

public interface ContextProvider {
    Object get();
}
