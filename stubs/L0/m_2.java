// Stand-in for Play Billing's QueryProductDetailsParams.Product and its builder: a product id, b product type.
package L0;

public final class m_2 {
    public String a;
    public String b;

    public final m_2 a() {
        return this;
    }
}
