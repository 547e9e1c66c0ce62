package app.collect;

import androidx.work.v_2;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A live Set over a v_2: mode 0 the map's entries, mode 1 its keys. Mode 2 (values) serves only
 * ViewCollection's iterator.
 */
public final class ViewSet extends AbstractSet {
    public final v_2 host;
    public final int mode;

    public ViewSet(v_2 host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    // Index of the key (mode 1) or of the entry whose key and value both match (mode 0), else negative.
    public final int indexOf(Object object) {
        if (mode != 0) {
            return host.g(object);
        }
        if (!(object instanceof Map.Entry)) {
            return -1;
        }
        Map.Entry entry = (Map.Entry) object;
        int index = host.g(entry.getKey());
        return index >= 0 && Objects.equals(host.d(index, 1), entry.getValue()) ? index : -1;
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
        host.j(index);
        return true;
    }

    @Override
    public final int size() {
        return host.f();
    }

    @Override
    public final void clear() {
        host.c();
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            int next;
            int last = -1;

            @Override
            public boolean hasNext() {
                return next < host.f();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int index = last = next++;
                if (mode != 0) {
                    return host.d(index, mode - 1);
                }
                // setValue writes through to the map.
                return new AbstractMap.SimpleEntry(host.d(index, 0), host.d(index, 1)) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return host.k(index, value);
                    }
                };
            }

            @Override
            public void remove() {
                if (last < 0) {
                    throw new IllegalStateException();
                }
                host.j(last);
                next = last;
                last = -1;
            }
        };
    }
}
