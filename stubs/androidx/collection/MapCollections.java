// Stand-in for AndroidX Collection's MapCollections, the collections views' base: app.collect.MapCollections
// overrides the accessors; entrySet, keySet and values cache its views.
package androidx.collection;

import java.util.Map;

/**
 * Each col method here does nothing or returns 0, -1 or null; in AndroidX Collection they are
 * abstract.
 */
public class MapCollections {
    public Object entrySet;
    public Object keySet;
    public Object values;

    public void colClear() {
    }

    public Object colGetEntry(int index, int offset) {
        return null;
    }

    public Map colGetMap() {
        return null;
    }

    public int colGetSize() {
        return 0;
    }

    public int colIndexOfKey(Object key) {
        return -1;
    }

    public int colIndexOfValue(Object value) {
        return -1;
    }

    public void colPut(Object key, Object value) {
    }

    public void colRemoveAt(int index) {
    }

    public Object colSetValue(int index, Object value) {
        return null;
    }
}
