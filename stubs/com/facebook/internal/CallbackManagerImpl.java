// Stand-in for the Facebook SDK's CallbackManagerImpl: static result callbacks by request code.
package com.facebook.internal;

import java.util.HashMap;

public final class CallbackManagerImpl {
    public static final CallbackManagerImpl Companion = new CallbackManagerImpl();
    public final HashMap staticCallbacks = new HashMap();

    // The first callback registered for a code is kept.
    public final synchronized void registerStaticCallback(int requestCode, Object callback) {
        staticCallbacks.putIfAbsent(requestCode, callback);
    }
}
