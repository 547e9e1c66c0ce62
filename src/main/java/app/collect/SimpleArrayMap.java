package app.collect;

import java.util.Arrays;
import java.util.Objects;

/**
 * Keys sorted by hash in a, with key i at b[2i] and its value at b[2i+1]; c entries are in use.
 */
public class SimpleArrayMap {
    public int[] a;
    public Object[] b;
    public int c;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        a = ArrayHelpers.EMPTY_INTS;
        b = ArrayHelpers.EMPTY_OBJECTS;
        if (capacity > 0) {
            a(capacity);
        }
    }

    public final void a(int capacity) {
        a = new int[capacity];
        b = new Object[capacity << 1];
    }

    public final void b(int capacity) {
        if (a.length < capacity) {
            a = Arrays.copyOf(a, capacity);
            b = Arrays.copyOf(b, capacity << 1);
        }
    }

    public final int e(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        int index = ArrayHelpers.binarySearch(c, hash, a);
        if (index < 0) {
            return index;
        }
        int end = index;
        for (; end < c && a[end] == hash; end++) {
            if (Objects.equals(key, b[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && a[i] == hash; i--) {
            if (Objects.equals(key, b[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    public final int g(Object value) {
        for (int i = 0; i < c; i++) {
            if (Objects.equals(value, b[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    public final Object i(int index) {
        Object old = b[(index << 1) + 1];
        c--;
        System.arraycopy(a, index + 1, a, index, c - index);
        System.arraycopy(b, (index + 1) << 1, b, index << 1, (c - index) << 1);
        b[c << 1] = null;
        b[(c << 1) + 1] = null;
        return old;
    }

    public Object put(Object key, Object value) {
        int index = e(key);
        if (index >= 0) {
            Object old = b[(index << 1) + 1];
            b[(index << 1) + 1] = value;
            return old;
        }
        index = ~index;
        if (c >= a.length) {
            b(c < 4 ? 4 : c < 8 ? 8 : c + (c >> 1));
        }
        System.arraycopy(a, index, a, index + 1, c - index);
        System.arraycopy(b, index << 1, b, (index + 1) << 1, (c - index) << 1);
        a[index] = key == null ? 0 : key.hashCode();
        b[index << 1] = key;
        b[(index << 1) + 1] = value;
        c++;
        return null;
    }

    public Object get(Object key) {
        int index = e(key);
        return index >= 0 ? b[(index << 1) + 1] : null;
    }

    public Object remove(Object key) {
        int index = e(key);
        return index >= 0 ? i(index) : null;
    }

    public boolean containsKey(Object key) {
        return e(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return g(value) >= 0;
    }

    public int size() {
        return c;
    }

    public boolean isEmpty() {
        return c == 0;
    }

    public void clear() {
        a = ArrayHelpers.EMPTY_INTS;
        b = ArrayHelpers.EMPTY_OBJECTS;
        c = 0;
    }
}
