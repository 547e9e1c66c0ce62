// Stand-in for the Facebook SDK's FacebookServiceException: a FacebookException carrying the server's error (a).
package com.facebook;

public final class FacebookServiceException extends FacebookException {
    public final FacebookRequestError a;

    public FacebookServiceException(FacebookRequestError a, String message) {
        super(message);
        this.a = a;
    }
}
