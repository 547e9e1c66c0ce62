// Stand-in for the obfuscated user-metadata holder: the store the keys go to (a) and the session id (c).
package androidx.appcompat.widget;

public final class M0_2 {
    public Object a;
    public Object c;
}
