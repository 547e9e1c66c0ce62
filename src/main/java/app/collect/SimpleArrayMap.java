/*
 * Maps keys to values with parallel arrays instead of hash buckets. A lookup binary-searches the
 * sorted hash codes, then scans the neighbours with equal hashes for an equal key. put inserts at
 * the slot that indexOfKey reports and shifts later entries right; removeAt shifts them left and
 * nulls the freed pair.
 */
package app.collect;

import java.util.Arrays;
import java.util.Objects;

/**
 * Keys sorted by hash in hashes, with key i at array[2i] and its value at array[2i+1]; size entries are in use.
 */
public class SimpleArrayMap {
    public int[] hashes;
    public Object[] array;
    public int size;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        hashes = ArrayHelpers.EMPTY_INTS;
        array = ArrayHelpers.EMPTY_OBJECTS;
        // A capacity of zero or less keeps the shared empty arrays, so nothing is allocated until
        // the first put.
        if (capacity > 0) {
            allocArrays(capacity);
        }
    }

    public final void allocArrays(int capacity) {
        hashes = new int[capacity];
        // array holds a key and a value per slot, so it is twice as long as hashes.
        array = new Object[capacity << 1];
    }

    public final void ensureCapacity(int capacity) {
        // Only grows; Arrays.copyOf keeps existing entries and pads the new slots with 0 and null.
        if (hashes.length < capacity) {
            hashes = Arrays.copyOf(hashes, capacity);
            array = Arrays.copyOf(array, capacity << 1);
        }
    }

    public final int indexOfKey(Object key) {
        // A null key hashes to 0, the same value put stores for it.
        int hash = key == null ? 0 : key.hashCode();
        int index = ArrayHelpers.binarySearch(size, hash, hashes);
        // No stored hash equals this one, and the negative result already encodes where to insert.
        if (index < 0) {
            return index;
        }
        int end = index;
        // binarySearch may land anywhere inside a run of equal hashes, so the scan goes forward
        // and then backward from index.
        for (; end < size && hashes[end] == hash; end++) {
            if (Objects.equals(key, array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Objects.equals(key, array[i << 1])) {
                return i;
            }
        }
        // The hash is present but no key is equal, so the key is inserted right after the run,
        // which keeps hashes sorted. Example: with hashes [3,5,5,9] and a new key of hash 5, end
        // stops at 3, ~3 = -4 is returned and put inserts at 3.
        return ~end;
    }

    public final int indexOfValue(Object value) {
        // Linear scan, because values are not sorted; the lowest matching index wins.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(value, array[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    public final Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        // Example: with size 3, removing index 0 sets size to 2 and shifts entries 1 and 2 down,
        // then nulls the old last pair at slots 4 and 5 so no stale reference stays.
        size--;
        System.arraycopy(hashes, index + 1, hashes, index, size - index);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index) << 1);
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object old = array[(index << 1) + 1];
            array[(index << 1) + 1] = value;
            return old;
        }
        // ~index turns the negative result back into the insertion point.
        index = ~index;
        if (size >= hashes.length) {
            // Growth: sizes 0 to 3 go to 4, sizes 4 to 7 go to 8, larger sizes grow by half; for
            // example, a full map of 8 grows to 12.
            ensureCapacity(size < 4 ? 4 : size < 8 ? 8 : size + (size >> 1));
        }
        // The tail moves one slot right before the write, so the new hash lands in sorted order.
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        hashes[index] = key == null ? 0 : key.hashCode();
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        // null marks a new key; an existing key returns its old value, which may itself be null.
        return null;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        // A stored null value and a missing key both give null; containsKey tells them apart.
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        // Drops the arrays instead of nulling slots, so capacity falls back to zero.
        hashes = ArrayHelpers.EMPTY_INTS;
        array = ArrayHelpers.EMPTY_OBJECTS;
        size = 0;
    }
}
