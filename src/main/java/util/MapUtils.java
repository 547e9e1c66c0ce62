/*
 * Reads an int out of nested maps by following a path of keys.
 */
package util;

import java.util.Map;

public abstract class MapUtils {
    // Walks nested maps by the key path; throws a RuntimeException when a key is absent.
    public static int getInt(Map map, String[] path) {
        Object value = map;
        for (String key : path) {
            // A key that is present with a null value passes this check. If it is the last key,
            // intValue then throws NullPointerException; otherwise the next step fails the
            // instanceof check.
            if (!(value instanceof Map) || !((Map) value).containsKey(key)) {
                throw new RuntimeException("No value at " + key);
            }
            value = ((Map) value).get(key);
        }
        // With an empty path, the map itself reaches this cast and it throws ClassCastException.
        return ((Number) value).intValue();
    }
}
