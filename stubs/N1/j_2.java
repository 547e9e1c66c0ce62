// Stand-in for an immutable list of Play Billing's internals.
package N1;

import java.util.AbstractList;

public class j_2 extends AbstractList {
    public final Object[] items;

    public j_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
