/*
 * Holds a shared default theme object built with all-null arguments, and a mutable current theme
 * that starts out null.
 */
package app.theme;

import androidx.appcompat.widget.p0_2;

public abstract class ThemeDefaults {
    public static final p0_2 defaultTheme = new p0_2(null, null, null);
    public static p0_2 currentTheme = null;
}
