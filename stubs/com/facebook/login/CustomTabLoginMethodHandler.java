// Stand-in for the Facebook SDK's CustomTabLoginMethodHandler: processCodeExchange exchanges the login code (none fails),
// onComplete records the outcome.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;

public class CustomTabLoginMethodHandler {
    public Bundle values;
    public FacebookException error;

    public void processCodeExchange(LoginClient.Request request, Bundle values) {
        // Only checks for a code; the SDK also exchanges it over the network.
        if (values == null || values.getString("code") == null) {
            throw new FacebookException("No code in the login result");
        }
    }

    public void onComplete(LoginClient.Request request, Bundle values, FacebookException error) {
        this.values = values;
        this.error = error;
    }
}
