package app.collect;

import androidx.work.v_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The views are created lazily and cached, so repeated calls return the same objects.
 */
public final class ArrayMap extends SimpleArrayMap implements Map {
    public MapCollections collectionViews;

    public ArrayMap() {}

    /**
     * Capacity 0 shares the empty arrays instead of allocating. Any other capacity goes through a.
     */
    public ArrayMap(int capacity) {
        super(0);
        if(capacity == 0) {
            a = ArrayHelpers.EMPTY_INTS;
            b = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            a(capacity);
        }
        this.c = 0;
    }

    @Override
    public final Set entrySet() {
        if(this.collectionViews == null) {
            this.collectionViews = new MapCollections(this, 0);
        }
        v_2 views = this.collectionViews;
        // entrySet and keySet share one MapCollections but use separate ViewSet modes, 0 and 1,
        // cached in a and b.
        if((ViewSet) views.a == null) {
            views.a = new ViewSet(views, 0);
        }
        return (ViewSet) views.a;
    }

    @Override
    public final Set keySet() {
        if(this.collectionViews == null) {
            this.collectionViews = new MapCollections(this, 0);
        }
        v_2 views = this.collectionViews;
        if((ViewSet) views.b == null) {
            views.b = new ViewSet(views, 1);
        }
        return (ViewSet) views.b;
    }

    @Override
    public final void putAll(Map map) {
        int i = this.c;
        int size = map.size() + i;
        // b receives the current count plus every incoming entry before any put. Duplicate keys
        // replace values, so this is only an upper bound on the final count.
        b(size);
        Iterator it = map.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if(this.collectionViews == null) {
            this.collectionViews = new MapCollections(this, 0);
        }
        v_2 views = this.collectionViews;
        if((ViewCollection) views.c == null) {
            views.c = new ViewCollection(views);
        }
        return (ViewCollection) views.c;
    }
}
