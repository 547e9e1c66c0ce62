// Stand-in for the Facebook SDK's AppCall: a random call id, its request code and the intent that starts it.
package com.facebook.internal;

import android.content.Intent;

import java.util.UUID;

public final class a_2 {
    public final UUID id = UUID.randomUUID();
    public final int requestCode;
    public Intent intent;

    public a_2(int requestCode) {
        this.requestCode = requestCode;
    }

    public final UUID a() {
        return id;
    }
}
