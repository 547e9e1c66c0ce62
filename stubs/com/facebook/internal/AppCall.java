// Stand-in for the Facebook SDK's AppCall: a random call id, its request code and the intent that starts it.
package com.facebook.internal;

import android.content.Intent;

import java.util.UUID;

public final class AppCall {
    public final UUID id = UUID.randomUUID();
    public final int requestCode;
    public Intent intent;

    public AppCall(int requestCode) {
        this.requestCode = requestCode;
    }

    public final UUID getCallId() {
        return id;
    }
}
