/*
 * Builds one object from a Context at startup; dependencies() lists what it relies on.
 */
package app.startup;

import android.content.Context;

import java.util.List;

// Implementations need a no-arg constructor; dependencies() lists StartupComponent classes.
public interface StartupComponent {
    Object create(Context context);

    List dependencies();
}
