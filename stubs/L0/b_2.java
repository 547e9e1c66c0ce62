// Stand-in for Play Billing's BillingClient.Builder: a pending-purchases params, b the purchases listener.
package L0;

import android.content.Context;

public final class b_2 {
    public final Context context;
    public Object a;
    public Object b;

    public b_2(Context context) {
        this.context = context;
    }

    // No alternative billing here, so the plain client is built.
    public final boolean a() {
        return false;
    }
}
