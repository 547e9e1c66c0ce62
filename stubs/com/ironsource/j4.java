// Stand-in for the IronSource SDK's obfuscated j4 and its nested type d_2, only passed along.
package com.ironsource;

public final class j4 {
    public static final class d_2 {
    }
}
