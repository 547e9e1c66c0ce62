// Stand-in for the Facebook SDK's request-code offsets (obfuscated into this package): base code plus offset.
package androidx.recyclerview.widget;

public final class u_2 {
    public static int a = 0xface;

    public static int c(int offset) {
        return a + offset;
    }
}
