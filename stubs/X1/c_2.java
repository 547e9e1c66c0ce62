// Stand-in for Play Billing's PendingPurchasesParams.
package X1;

public final class c_2 {
    public c_2(int kind) {
    }
}
