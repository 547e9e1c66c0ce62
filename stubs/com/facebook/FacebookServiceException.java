// Stand-in for the Facebook SDK's FacebookServiceException: a FacebookException carrying the server's error (requestError).
package com.facebook;

public final class FacebookServiceException extends FacebookException {
    public final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError requestError, String message) {
        super(message);
        this.requestError = requestError;
    }
}
