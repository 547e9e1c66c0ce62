// Stand-in for a regular immutable list of Play Billing's internals.
package N1;

public final class E_2 extends j_2 {
    public E_2(Object[] items) {
        super(items);
    }
}
