/*
 * Backs a map's key set and entry set without copying: every query and removal is forwarded to the
 * host by index. The iterator walks indices from 0 up to the live size and, in entry mode, wraps
 * each index in a new entry whose setValue also writes to the host.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A live Set over a MapCollections: mode 0 the map's entries, mode 1 its keys. Mode 2 (values) serves only
 * ViewCollection's iterator.
 */
public final class ViewSet extends AbstractSet {
    public final MapCollections host;
    public final int mode;

    public ViewSet(MapCollections host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    // Index of the key (mode 1) or of the entry whose key and value both match (mode 0), else negative.
    public final int indexOf(Object object) {
        if (mode != 0) {
            return host.colIndexOfKey(object);
        }
        // In entry mode only Map.Entry objects can match; anything else gives -1.
        if (!(object instanceof Map.Entry)) {
            return -1;
        }
        Map.Entry entry = (Map.Entry) object;
        int index = host.colIndexOfKey(entry.getKey());
        // Both parts must match: (k, 1) is absent from a map holding (k, 2).
        return index >= 0 && Objects.equals(host.colGetEntry(index, 1), entry.getValue()) ? index : -1;
    }

    @Override
    public final boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public final boolean remove(Object object) {
        int index = indexOf(object);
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
        return new Iterator() {
            // next is the index the next call returns; last is the index just returned, or -1
            // before the first call and after a removal.
            int next;
            int last = -1;

            @Override
            public boolean hasNext() {
                // Reads the live size each time, so removals through the host change how far
                // iteration goes.
                return next < host.colGetSize();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int index = last = next++;
                if (mode != 0) {
                    // Mode 1 reads column 0, the key, and mode 2 reads column 1, the value.
                    return host.colGetEntry(index, mode - 1);
                }
                // setValue writes through to the map.
                return new AbstractMap.SimpleEntry(host.colGetEntry(index, 0), host.colGetEntry(index, 1)) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return host.colSetValue(index, value);
                    }
                };
            }

            @Override
            public void remove() {
                if (last < 0) {
                    throw new IllegalStateException();
                }
                host.colRemoveAt(last);
                // Later entries shift down after a removal, so next steps back to revisit the
                // slot. Example: removing index 2 of 5 sets next to 2, which now holds the former
                // index 3.
                next = last;
                last = -1;
            }
        };
    }
}
