// Stand-in for the IronSource SDK's obfuscated j4$c; each static method only records its arguments in the field of its name.
package com.ironsource;

public final class j4$c {
    public static Object[] c;

    public static void c(j4 j, String name, j4.d_2 d) {
        c = new Object[]{j, name, d};
    }
}
