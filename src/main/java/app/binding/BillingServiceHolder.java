/*
 * Stores whatever zzbt.zzj returns for the given product list in service, and replaces the earlier
 * value on each call.
 */
package app.binding;

import com.google.android.gms.internal.play_billing.zzbt;

import java.util.List;

/**
 * The products of one product-details query, as an immutable list.
 */
public final class BillingServiceHolder {
    public Object service;

    public void setProductList(List productList) {
        this.service = zzbt.zzj(productList);
    }
}
