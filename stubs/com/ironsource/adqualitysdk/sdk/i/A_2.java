// Stand-in for an IronSource internal string helper: the number as text, then the suffix.
package com.ironsource.adqualitysdk.sdk.i;

public final class A_2 {
    public static String b(int number, String suffix) {
        return number + suffix;
    }
}
