// Stand-in for the IronSource SDK's obfuscated j4 and its nested types c and d. d is only passed along; each
// static method of c only records its arguments in the field of its name.
package com.ironsource;

public final class j4 {
    public static final class c {
        public static Object[] c;

        public static void c(j4 j, String name, j4.d d) {
            c = new Object[]{j, name, d};
        }
    }

    public static final class d {
    }
}
