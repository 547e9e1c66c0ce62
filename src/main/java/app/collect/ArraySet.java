/*
 * Implements a Set on two parallel arrays: hashes holds element hash codes sorted by value, and
 * values holds the elements at the same indexes. A lookup binary-searches the hash, then scans the
 * run of equal hashes for an equals match. add and removeAt keep both arrays in step and resize
 * through allocate. Old arrays of length 4 or 8 go to a small static cache that allocate draws
 * from, shared by every instance and guarded by the class lock. Iteration goes through a
 * MapCollections view of kind 1, which reads values by index.
 */
package app.collect;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    /**
     * Head of a chain of spare values arrays of length 4: each cached array's slot 0 points to the
     * next one and slot 1 to its hashes array. cachedArrays4Size counts them, up to 10.
     */
    public static Object[] cachedArrays4;
    public static int cachedArrays4Size;
    /**
     * The same chain and counter for arrays of length 8.
     */
    public static Object[] cachedArrays8;
    public static int cachedArrays8Size;
    /**
     * Shared zero-length arrays used by empty sets, so an empty set allocates nothing.
     */
    public static final int[] EMPTY_INTS;
    public static final Object[] EMPTY_OBJECTS;
    public MapCollections collectionViews;
    /**
     * hashes[i] is the hash code of values[i], with 0 for null; only the first size slots are in
     * use.
     */
    public int[] hashes;
    public int size;
    public Object[] values;

    static {
        EMPTY_INTS = new int[0];
        EMPTY_OBJECTS = new Object[0];
    }

    /**
     * Capacity 0 shares the empty arrays; any other capacity goes through allocate, which can
     * reuse a cached pair for 4 or 8.
     */
    public ArraySet(int i) {
        super();
        if(i == 0) {
            this.hashes = EMPTY_INTS;
            this.values = EMPTY_OBJECTS;
        } else {
            allocate(i);
        }
        this.size = 0;
    }

    // Keeps up to 10 spare array pairs of capacity 4 and 8 for reuse; slot 0 links the chain, slot 1 holds the hashes
    public static void recycle(int[] iArr, Object[] objArr, int count) {
        int start;
        // Arrays of any other length are dropped, not cached. The values array itself becomes the
        // chain node, so its slots 2 to count-1 are cleared to release elements, and slots 0 and 1
        // are overwritten.
        if(iArr.length == 8) {
            synchronized(ArraySet.class) {
                if(ArraySet.cachedArrays8Size < 10) {
                    objArr[0] = ArraySet.cachedArrays8;
                    objArr[1] = iArr;
                    for(start = count - 1; start >= 2; --start) {
                        objArr[start] = null;
                    }
                    ArraySet.cachedArrays8 = objArr;
                    ++ArraySet.cachedArrays8Size;
                }
            }
        }
        else if(iArr.length == 4) {
            synchronized(ArraySet.class) {
                if(ArraySet.cachedArrays4Size < 10) {
                    objArr[0] = ArraySet.cachedArrays4;
                    objArr[1] = iArr;
                    for(start = count - 1; start >= 2; --start) {
                        objArr[start] = null;
                    }
                    ArraySet.cachedArrays4 = objArr;
                    ++ArraySet.cachedArrays4Size;
                }
            }
        }
    }

    @Override
    public final boolean add(Object key) {
        int indexNull;
        int hash;
        if(key == null) {
            hash = 0;
            indexNull = this.indexOfNull();
        }
        else {
            hash = key.hashCode();
            indexNull = this.indexOfHashed(hash, key);
        }
        if(indexNull >= 0) {
            return false;
        }
        // A miss returns the bitwise complement of the insertion point, so ~ recovers it: -4 means
        // insert at 3.
        int insertIndex = ~indexNull;
        int size = this.size;
        int[] arr = this.hashes;
        if(size >= arr.length) {

            // Below 4 elements the arrays grow to 4, from 4 to 7 they grow to 8, and from 8 up
            // they grow by half, so 8 becomes 12 and 12 becomes 18.
            int length = 8;
            if(size >= 8) {
                length = (size >> 1) + size;
            }
            else if(size < 4) {
                length = 4;
            }
            Object[] oldValues = this.values;
            this.allocate(length);
            if(hashes.length > 0) {
                System.arraycopy(arr, 0, hashes, 0, arr.length);
                System.arraycopy(oldValues, 0, values, 0, oldValues.length);
            }
            // size is passed so recycle clears every used slot if the old pair is cached.
            recycle(arr, oldValues, this.size);
        }
        // Elements from the insertion point on shift right by one slot to keep hashes sorted.
        if(insertIndex < this.size) {
            int[] arr2 = this.hashes;
            System.arraycopy(arr2, insertIndex, arr2, insertIndex + 1, this.size - insertIndex);
            Object[] objArr = this.values;
            System.arraycopy(objArr, insertIndex, objArr, insertIndex + 1, this.size - insertIndex);
        }
        this.hashes[insertIndex] = hash;
        this.values[insertIndex] = key;
        this.size += 1;
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        int oldSize = this.size;
        int[] oldHashes = this.hashes;
        int capacity = oldHashes.length;
        int added = collection.size();
        boolean changed = false;
        // Grows once to exactly oldSize plus the incoming count, so the adds below never need to
        // grow even if every item is new.
        if(capacity < oldSize + added) {
            Object[] oldValues = this.values;
            this.allocate(oldSize + collection.size());
            if(this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldSize);
                System.arraycopy(oldValues, 0, values, 0, oldSize);
            }
            recycle(oldHashes, oldValues, this.size);
        }
        Iterator it = collection.iterator();
        while(it.hasNext()) {
            Object item = it.next();
            // changed ends true if any add returned true; items already present leave it as it
            // was.
            boolean itemAdded = add(item);
            if(!itemAdded && !changed) {
                changed = false;
            }
            else {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void clear() {
        int currentSize = this.size;
        // Clearing an empty set does nothing; otherwise the arrays are offered to the cache and
        // replaced by the shared empty ones.
        if(currentSize != 0) {
            recycle(this.hashes, this.values, currentSize);
            this.hashes = ArraySet.EMPTY_INTS;
            this.values = ArraySet.EMPTY_OBJECTS;
            this.size = 0;
        }
    }

    @Override
    public final boolean contains(Object key) {
        return this.indexOf(key) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while(true) {
            if (it.hasNext()) {
                if (!this.contains(it.next())) {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Only capacities 4 and 8 can come from the cache. A cached node supplies values directly and
     * its slot 1 supplies hashes, and both link slots are nulled before use. Any other capacity,
     * or an empty cache, gets fresh arrays.
     */
    public final void allocate(int capacity) {
        if(capacity == 8) {
            synchronized(ArraySet.class) {
                Object[] cached = ArraySet.cachedArrays8;
                if(cached != null) {
                    this.values = cached;
                    ArraySet.cachedArrays8 = (Object[])cached[0];
                    this.hashes = (int[])cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    --ArraySet.cachedArrays8Size;
                    return;
                }
            }
        }
        else if(capacity == 4) {
            synchronized(ArraySet.class) {
                Object[] cached = ArraySet.cachedArrays4;
                if(cached != null) {
                    this.values = cached;
                    ArraySet.cachedArrays4 = (Object[])cached[0];
                    this.hashes = (int[])cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    --ArraySet.cachedArrays4Size;
                    return;
                }
            }
        }

        this.hashes = new int[capacity];
        this.values = new Object[capacity];
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if(this == object) {
            return equal;
        }
        if(object instanceof Set) {
            Set other = (Set)object;
            // Sizes must match first; then every element here must be in other, and together these
            // prove the sets are equal.
            if(this.size == other.size()) {
                try {
                    for(int index = 0; index < this.size; ++index) {
                        if(!other.contains(this.values[index])) {
                            return false;
                        }
                    }
                    return equal;
                }
                catch(NullPointerException e) {
                    return false;
                }
                catch(ClassCastException e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The sum of element hash codes, with null as 0, is what Set.hashCode requires, so equal
        // sets of any class hash alike.
        int result = 0;
        int[] currentHashes = this.hashes;
        int count = this.size;
        int index;
        for(index = 0; index < count; ++index) {
            result += currentHashes[index];
        }
        return result;
    }


    public final int indexOfHashed(int hash, Object key) {
        int n = this.size;
        if(n == 0) {
            return -1;
        }

        // A negative result means no element has this hash, and the value is already the
        // complemented insertion point.
        int index = ArrayHelpers.binarySearch(n, hash, this.hashes);
        if(index < 0) {
            return index;
        }
        if(key.equals(this.values[index])) {
            return index;
        }
        int right;
        // Equal hashes sit side by side, so the match is sought to the right of the found slot and
        // then to the left.
        for(right = index + 1; right < n && this.hashes[right] == hash; ++right) {
            if(key.equals(this.values[right])) {
                return right;
            }
        }

        index -= 1;
        while(index >= 0 && this.hashes[index] == hash) {
            if (key.equals(this.values[index])) {
                return index;
            }
            --index;
        }


        // With no equal key, the insertion point is just after the run of equal hashes. With
        // hashes [3,5,5,9] and a new key of hash 5, right stops at 3 and -4 is returned.
        return ~right;
    }

    public final int indexOf(Object object) {
        return object == null ? this.indexOfNull() : this.indexOfHashed(object.hashCode(), object);
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Iterator iterator() {
        if(this.collectionViews == null) {
            // Kind 1 makes MapCollections treat this object as a set, and the iterator comes from
            // its key-set view.
            this.collectionViews = new MapCollections(this, 1);
        }
        MapCollections views = this.collectionViews;
        if((ViewSet) views.keySet == null) {
            views.keySet = new ViewSet(views, 1);
        }
        return ((ViewSet) views.keySet).iterator();
    }

    /**
     * The same search as indexOfHashed with hash 0, but it matches by == null, since null has no
     * equals.
     */
    public final int indexOfNull() {
        int n = this.size;
        if(n == 0) {
            return -1;
        }

        int index = ArrayHelpers.binarySearch(n, 0, this.hashes);
        if(index < 0) {
            return index;
        }
        if(this.values[index] == null) {
            return index;
        }

        int insertPos = index + 1;
        while(insertPos < n && this.hashes[insertPos] == 0) {
            if(this.values[insertPos] == null) {
                return insertPos;
            }
            ++insertPos;
        }

        index -= 1;
        while (index >= 0 && this.hashes[index] == 0) {
            if(this.values[index] == null) {
                return index;
            }
            --index;
        }
        return ~insertPos;
    }

    public final void removeAt(int index) {
        Object[] valuesCopy = this.values;
        Object removedValue = valuesCopy[index];
        int oldSize = this.size;

        // Removing the last element hands both arrays to the cache and falls back to the shared
        // empty arrays.
        if (oldSize <= 1) {
            recycle(this.hashes, valuesCopy, oldSize);
            this.hashes = EMPTY_INTS;
            this.values = EMPTY_OBJECTS;
            this.size = 0;
            return;
        }


        int[] hashesCopy = this.hashes;
        // Shrinks the storage once it is less than a third full
        if (hashesCopy.length > 8 && oldSize < (hashesCopy.length / 3)) {
            int nextSize = 8;
            if (oldSize > 8) {
                nextSize = oldSize + (oldSize >> 1);
            }

            this.allocate(nextSize);
            // size drops before the copies, so this.size - index counts the elements after the
            // removed one.
            this.size--;
            if (index > 0) {
                System.arraycopy(hashesCopy, 0, this.hashes, 0, index);
                System.arraycopy(valuesCopy, 0, this.values, 0, index);
            }

            if (index < this.size) {
                System.arraycopy(hashesCopy, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(valuesCopy, index + 1, this.values, index, this.size - index);
            }
        } else {
            this.size--;
            if (index < this.size) {
                System.arraycopy(hashesCopy, index + 1, hashesCopy, index, this.size - index);
                System.arraycopy(valuesCopy, index + 1, valuesCopy, index, this.size - index);
            }

            // The vacated last slot is nulled so the removed element is no longer referenced.
            valuesCopy[this.size] = null;
        }
    }

    @Override
    public final boolean remove(Object object) {
        int index = this.indexOf(object);
        if(index >= 0) {
            this.removeAt(index);
            return true;
        }

        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean result = false;
        Iterator it = collection.iterator();

        while(it.hasNext()) {
            Object obj = it.next();
            // |= runs through the whole collection and reports true if any single remove
            // succeeded.
            result |= this.remove(obj);
        }
        return result;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int index = this.size - 1;
        boolean changed = false;
        // Walks from the end, so removeAt's left shift only moves elements that have already been
        // checked.
        while(index >= 0) {
            if(!collection.contains(this.values[index])) {
                this.removeAt(index);
                changed = true;
            }
            --index;
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray() {
        Object[] array = new Object[this.size];
        System.arraycopy(this.values, 0, array, 0, this.size);
        return array;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        }

        // 14 characters per element only sets the builder's starting capacity.
        StringBuilder buffer = new StringBuilder(this.size * 14);
        buffer.append('{');
        for (int index = 0; index < this.size; ++index) {
            if (index > 0) {
                buffer.append(", ");
            }

            Object value = this.values[index];
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public final Object[] toArray(Object[] arr) {
        int length = arr.length;
        int count = this.size;
        if(length < count) {
            // An array that is too small is replaced by a new one of the same component type and
            // exact size.
            arr = (Object[])Array.newInstance(arr.getClass().getComponentType(), count);
        }
        System.arraycopy(this.values, 0, arr, 0, this.size);

        length = arr.length;
        count = this.size;
        // As Collection.toArray specifies, a larger array gets null right after the last element.
        if(length > count) {
            arr[count] = null;
        }
        return arr;
    }
}
