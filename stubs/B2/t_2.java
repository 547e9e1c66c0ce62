// Stand-in for Play Billing's BillingFlowParams.Builder: c the product details params list.
package B2;

import java.util.ArrayList;

public final class t_2 {
    public boolean a;
    public Object b;
    public Object c;
    public ArrayList d;
}
