/*
 * Accessibility delegate for a DrawerLayout. It reports the layout to accessibility services under
 * DrawerLayout's class name and keeps the container from being focusable. Node info is first
 * filled by the platform delegate, then the class name is overwritten and the focus actions
 * removed. Populated events get the same class name after the base class fills them, and requests
 * to send child events go straight to the platform delegate.
 */
package app.drawer;

import app.viewcompat.AccessibilityDelegateBase;
import app.viewcompat.ViewDirection;

import app.accessibility.NodeAction;
import app.accessibility.NodeInfoWrapper;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateBase {

    public final DrawerLayout drawer;

    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        this.drawer = drawerLayout;
        new Rect();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        View.AccessibilityDelegate platformDelegate = this.platformDelegate;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // The platform delegate fills the node first so the overrides below are not overwritten.
        platformDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName(DrawerLayout.class.getName());
        accessibilityNodeInfo.setFocusable(false);
        accessibilityNodeInfo.setFocused(false);
        // Removing FOCUS and CLEAR_FOCUS matches the focusable and focused flags set to false just
        // above.
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.FOCUS.action);
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.CLEAR_FOCUS.action);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return this.platformDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        // Set after the base class runs, so this class name is the one reported.
        accessibilityEvent.setClassName(DrawerLayout.class.getName());
    }

    // Window state change events (type 32) are swallowed; all others go to the platform delegate.
    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        int eventType = accessibilityEvent.getEventType();
        DrawerLayout drawerLayout = this.drawer;
        if (eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return this.platformDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        accessibilityEvent.getText();
        View visibleDrawer = drawerLayout.findVisibleDrawer();
        if (visibleDrawer != null) {
            int gravity = drawerLayout.getDrawerViewAbsoluteGravity(visibleDrawer);
            drawerLayout.getClass();
            Gravity.getAbsoluteGravity(gravity, ViewDirection.getLayoutDirection(drawerLayout));
        }
        // Returning true marks event population as complete, so nothing further is added to window
        // state change events.
        return true;
    }
}
