// Stand-in for the Facebook SDK's FacebookRequestError: its errorCode, errorType and errorMessage.
package com.facebook;

public final class FacebookRequestError {
    public final int errorCode;
    public final String errorType;
    public final String message;

    public FacebookRequestError(int errorCode, String errorType, String message) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.message = message;
    }

    public String getErrorMessage() {
        // Null here when unset; the SDK falls back.
        return message;
    }
}
