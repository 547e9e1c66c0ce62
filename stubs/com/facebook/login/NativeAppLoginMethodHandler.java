// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler: processCodeExchange exchanges the login code (an
// "error_code" is a server error, no code fails), handleResultOk records success and handleResultError the error.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;

public class NativeAppLoginMethodHandler {
    public Bundle values;
    public String[] error;

    public void processCodeExchange(LoginClient.Request request, Bundle values) {
        if (values != null && values.containsKey("error_code")) {
            FacebookRequestError e = new FacebookRequestError(values.getInt("error_code"), values.getString("error_type"), values.getString("error_message"));
            throw new FacebookServiceException(e, e.message);
        }
        if (values == null || values.getString("code") == null) {
            throw new FacebookException("No code in the login result");
        }
    }

    public void handleResultOk(LoginClient.Request request, Bundle values) {
        // Only records; the SDK completes the login.
        this.values = values;
    }

    public void handleResultError(LoginClient.Request request, String type, String message, String code) {
        // Only records; the SDK ends the login with the error.
        this.error = new String[]{type, message, code};
    }
}
