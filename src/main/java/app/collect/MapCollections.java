package app.collect;

import java.util.Map;

/**
 * Adapts an ArrayMap (kind 0) or an ArraySet (any other kind) to androidx.collection.MapCollections. target must match the kind,
 * or every cast throws ClassCastException.
 */
public final class MapCollections extends androidx.collection.MapCollections {
    public final int kind;

    public MapCollections(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void colClear() {
        switch(this.kind) {
            case 0:
                ((ArrayMap) this.target).clear();
                return;
            default:
                ((ArraySet) this.target).clear();
                return;
        }
    }

    @Override
    public final Object colGetEntry(int i, int i2) {
        switch(this.kind) {
            case 0:
                // ArrayMap keeps keys and values interleaved in array. Entry i has its key at 2i and
                // its value at 2i+1, so i2 is 0 for a key and 1 for a value; entry 3's value sits
                // at 7.
                return ((ArrayMap) this.target).array[(i << 1) + i2];
            default:
                // A set has no values, so the element is returned whatever i2 is.
                return ((ArraySet) this.target).values[i];
        }
    }

    @Override
    public final Map colGetMap() {
        switch(this.kind) {
            case 0:
                return (ArrayMap) this.target;
            default:
                // colGetMap and colSetValue throw for a set because it holds no mappings.
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int colGetSize() {
        switch(this.kind) {
            case 0:
                return ((ArrayMap) this.target).size;
            default:
                return ((ArraySet) this.target).size;
        }
    }

    @Override
    public final int colIndexOfKey(Object obj) {
        switch(this.kind) {
            case 0:
                return ((ArrayMap) this.target).indexOfKey(obj);
            default:
                return ((ArraySet) this.target).indexOf(obj);
        }
    }

    @Override
    public final int colIndexOfValue(Object obj) {
        switch(this.kind) {
            case 0:
                return ((ArrayMap) this.target).indexOfValue(obj);
            default:
                // For a set, colIndexOfKey and colIndexOfValue both look up the element itself.
                return ((ArraySet) this.target).indexOf(obj);
        }
    }

    @Override
    public final void colPut(Object obj, Object obj2) {
        switch(this.kind) {
            case 0:
                ((ArrayMap) this.target).put(obj, obj2);
                return;
            default:
                ((ArraySet) this.target).add(obj);
                return;
        }
    }

    @Override
    public final void colRemoveAt(int i) {
        switch(this.kind) {
            case 0:
                ((ArrayMap) this.target).removeAt(i);
                return;
            default:
                ((ArraySet) this.target).removeAt(i);
                return;
        }
    }

    @Override
    public final Object colSetValue(int i, Object obj) {
        switch(this.kind) {
            case 0:
                // Replaces only the value slot of entry i and returns the value it held.
                int i2 = (i << 1) + 1;
                Object[] objArr = ((ArrayMap) this.target).array;
                Object obj2 = objArr[i2];
                objArr[i2] = obj;
                return obj2;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    public final Object target;
}
