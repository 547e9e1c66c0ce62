// Stand-in for Play Billing's immutable list factory: b the empty list, m(count, elements) a copy of the first count.
package N1;

import java.util.Arrays;

public final class n_2 {
    public static final j_2 b = new E_2(new Object[0]);

    public static E_2 m(int count, Object[] elements) {
        return new E_2(Arrays.copyOf(elements, count));
    }
}
