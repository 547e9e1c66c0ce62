// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token.
package L0;

public final class a_2 {
    public String b;
}
