/*
 * Map of keys whose toMap copies it under this object's lock.
 */
package metadata;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueMap {
    public final Map keys = new HashMap();

    public final synchronized Map toMap() {
        return new HashMap(keys);
    }
}
