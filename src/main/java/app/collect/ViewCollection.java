/*
 * Exposes the map's values as a Collection that reads and writes through its host, so a removal
 * here changes the map. Iteration reuses ViewSet in mode 2.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The live values of a MapCollections's map.
 */
public final class ViewCollection extends AbstractCollection {
    public final MapCollections host;

    public ViewCollection(MapCollections host) {
        this.host = host;
    }

    @Override
    public final boolean contains(Object object) {
        return host.colIndexOfValue(object) >= 0;
    }

    @Override
    public final boolean remove(Object object) {
        int index = host.colIndexOfValue(object);
        if (index < 0) {
            return false;
        }
        host.colRemoveAt(index);
        return true;
    }

    @Override
    public final int size() {
        return host.colGetSize();
    }

    @Override
    public final void clear() {
        host.colClear();
    }

    @Override
    public final Iterator iterator() {
        // Mode 2 makes the iterator return colGetEntry(index, 1), the value column of each index.
        return new ViewSet(host, 2).iterator();
    }
}
