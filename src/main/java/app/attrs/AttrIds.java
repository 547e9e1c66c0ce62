package app.attrs;

/**
 * Abstract so it cannot be instantiated; the shared array is still writable by any caller.
 */
public abstract class AttrIds {
    // Styleable attribute ids: two framework attributes followed by the app's own attributes.
    public static final int[] attrIds = new int[]{
            16843071,
            16843072,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655,
            2130968656,
            2130968703,
            2130968704,
            2130968705,
            2130968706,
            2130968707
    };
}
