package app.collect;

import androidx.work.v_2;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The live values of a v_2's map.
 */
public final class ViewCollection extends AbstractCollection {
    public final v_2 host;

    public ViewCollection(v_2 host) {
        this.host = host;
    }

    @Override
    public final boolean contains(Object object) {
        return host.h(object) >= 0;
    }

    @Override
    public final boolean remove(Object object) {
        int index = host.h(object);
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
        return new ViewSet(host, 2).iterator();
    }
}
