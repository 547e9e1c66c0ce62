/*
 * Exposes one shared static array holding five fixed integer identifiers.
 */
package app.core;

public abstract class ThemeAttrs {
    public static final int[] attrIds = {2130968745, 2130968747,
                                         2130968748, 2130968908,
                                         2130968909};
}
