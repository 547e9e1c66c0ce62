// Stand-in for the Facebook SDK's FacebookSdk: the application context it was given.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static Context applicationContext;

    public static Context getApplicationContext() {
        // Null before init; SDK throws.
        return applicationContext;
    }
}
