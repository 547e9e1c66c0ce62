/*
 * Null-tolerant equality: two nulls are equal, otherwise a.equals(b) decides.
 */
package app.compat;

import java.util.Objects;

public final class ViewCompatHelper {
    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
