/*
 * Routes the platform node-info callback to an overload that takes a NodeInfoWrapper.
 */
package app.viewcompat;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.NodeInfoWrapper;

/**
 * Base of the app's accessibility delegates: the platform call reaches subclasses as
 * onInitializeAccessibilityNodeInfo(View, NodeInfoWrapper); platformDelegate does the default work.
 */
public class AccessibilityDelegateBase extends View.AccessibilityDelegate {
    public final View.AccessibilityDelegate platformDelegate = new View.AccessibilityDelegate();

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // The default fill runs on the unwrapped info, so overrides call super to keep it.
        platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
