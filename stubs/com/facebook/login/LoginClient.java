// Stand-in for the Facebook SDK's LoginClient; only its Request type is used.
package com.facebook.login;

public final class LoginClient {
    public static final class Request {
    }
}
