/*
 * Holds an enabled flag and a TransitionConfig as plain mutable fields.
 */
package transition;

import flipmenu.TransitionConfig;

public final class TransitionOptions {
    public boolean enabled;
    public TransitionConfig config;
}
