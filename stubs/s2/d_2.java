// Stand-in for Play Billing's internal listeners and subscription-update params; nothing is read from it.
package s2;

public final class d_2 {
    public d_2(int kind) {
    }
}
