// Stand-in for the Facebook SDK's FacebookRequestError: code b, type d, message a().
package com.facebook;

public final class FacebookRequestError {
    public final int b;
    public final String d;
    public final String message;

    public FacebookRequestError(int b, String d, String message) {
        this.b = b;
        this.d = d;
        this.message = message;
    }

    public String a() {
        return message;
    }
}
