// Stand-in for the collections views' base (MapCollections overrides the accessors; a, b, c cache its views).
package androidx.work;

import java.util.Map;

public class v_2 {
    public Object a;
    public Object b;
    public Object c;

    public void c() {
    }

    public Object d(int index, int slot) {
        return null;
    }

    public Map e() {
        return null;
    }

    public int f() {
        return 0;
    }

    public int g(Object key) {
        return -1;
    }

    public int h(Object value) {
        return -1;
    }

    public void i(Object key, Object value) {
    }

    public void j(int index) {
    }

    public Object k(int index, Object value) {
        return null;
    }
}
