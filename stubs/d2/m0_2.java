// Stand-in for Play Billing's element checks of its immutable lists.
package d2;

public final class m0_2 {
    public static void b(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
