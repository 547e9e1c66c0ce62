// Stand-in for Play Billing's PendingPurchasesParams.
package X1;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
