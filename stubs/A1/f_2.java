// Stand-in for Play Billing's ProductDetailsParams.Builder: b the product details, c the offer token.
package A1;

public final class f_2 {
    public Object b;
    public Object c;

    public f_2(int kind) {
    }
}
