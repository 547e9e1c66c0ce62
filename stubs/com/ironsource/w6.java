// Stand-in for the IronSource SDK's obfuscated helper w6; each static method only records its arguments in the field of its name.
package com.ironsource;

public final class w6 {
    public static Object[] b;

    public static void b(w6 w, mi m, jf j) {
        b = new Object[]{w, m, j};
    }
}
