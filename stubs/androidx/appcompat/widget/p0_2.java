// Stand-in for the obfuscated AppCompat value p0_2: holds its three constructor arguments.
package androidx.appcompat.widget;

public final class p0_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public p0_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
