// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler: i exchanges the login code (an "error_code" is a
// server error, no code fails), o records success and n the error.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;

public class NativeAppLoginMethodHandler {
    public Bundle values;
    public String[] error;

    public void i(LoginClient.Request request, Bundle values) {
        if (values != null && values.containsKey("error_code")) {
            FacebookRequestError e = new FacebookRequestError(values.getInt("error_code"), values.getString("error_type"), values.getString("error_message"));
            throw new FacebookServiceException(e, e.message);
        }
        if (values == null || values.getString("code") == null) {
            throw new FacebookException("No code in the login result");
        }
    }

    public void o(LoginClient.Request request, Bundle values) {
        this.values = values;
    }

    public void n(LoginClient.Request request, String type, String message, String code) {
        this.error = new String[]{type, message, code};
    }
}
