/*
 * Wraps one accessibility action as an untyped object, and keeps shared instances for the standard
 * focus and clear-focus actions.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class NodeAction {
    public static final NodeAction FOCUS = new NodeAction(AccessibilityAction.ACTION_FOCUS);
    public static final NodeAction CLEAR_FOCUS = new NodeAction(AccessibilityAction.ACTION_CLEAR_FOCUS);
    public final Object action;

    public NodeAction(Object action) {
        this.action = action;
    }
}
