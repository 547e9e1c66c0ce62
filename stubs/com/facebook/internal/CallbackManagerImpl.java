// Stand-in for the Facebook SDK's CallbackManagerImpl: static result callbacks by request code,
// and its RequestCodeOffset: the SDK's base request code plus an offset.
package com.facebook.internal;

import java.util.HashMap;

public final class CallbackManagerImpl {
    public static final CallbackManagerImpl Companion = new CallbackManagerImpl();
    public final HashMap staticCallbacks = new HashMap();

    // The first callback registered for a code is kept.
    public final synchronized void registerStaticCallback(int requestCode, Object callback) {
        staticCallbacks.putIfAbsent(requestCode, callback);
    }

    public static final class RequestCodeOffset {
        /**
         * Fixed here; the SDK takes the offset configured in FacebookSdk.
         */
        public static int callbackRequestCodeOffset = 0xface;

        public static int toRequestCode(int offset) {
            return callbackRequestCodeOffset + offset;
        }
    }
}
