package app.collect;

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
     * Capacity 0 shares the empty arrays instead of allocating. Any other capacity goes through allocArrays.
     */
    public ArrayMap(int capacity) {
        super(0);
        if(capacity == 0) {
            hashes = ArrayHelpers.EMPTY_INTS;
            array = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }

    @Override
    public final Set entrySet() {
        if(this.collectionViews == null) {
            this.collectionViews = new MapCollections(this, 0);
        }
        MapCollections views = this.collectionViews;
        // entrySet and keySet share one MapCollections but use separate ViewSet modes, 0 and 1,
        // cached in entrySet and keySet.
        if((ViewSet) views.entrySet == null) {
            views.entrySet = new ViewSet(views, 0);
        }
        return (ViewSet) views.entrySet;
    }

    @Override
    public final Set keySet() {
        if(this.collectionViews == null) {
            this.collectionViews = new MapCollections(this, 0);
        }
        MapCollections views = this.collectionViews;
        if((ViewSet) views.keySet == null) {
            views.keySet = new ViewSet(views, 1);
        }
        return (ViewSet) views.keySet;
    }

    @Override
    public final void putAll(Map map) {
        int i = this.size;
        int size = map.size() + i;
        // ensureCapacity receives the current count plus every incoming entry before any put. Duplicate keys
        // replace values, so this is only an upper bound on the final count.
        ensureCapacity(size);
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
        MapCollections views = this.collectionViews;
        if((ViewCollection) views.values == null) {
            views.values = new ViewCollection(views);
        }
        return (ViewCollection) views.values;
    }
}
