/*
 * Holds shared empty arrays and the bounded binary search that the array-backed map relies on.
 */
package app.collect;

import java.util.Arrays;

public final class ArrayHelpers {
    /**
     * Shared so that empty maps allocate nothing; writes never reach them because their length is
     * 0.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // Index of a match among the first size slots, else the complement of the insertion point.
    public static int binarySearch(int size, int value, int[] array) {
        return Arrays.binarySearch(array, 0, size, value);
    }
}
