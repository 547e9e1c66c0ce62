// Stand-in for Play Billing's logging and result helpers.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import app.billing.BillingResponse;

public final class zzc {
    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }

    // The billing code of a result intent; 6 (ERROR) when there is none.
    public static BillingResponse zzh(Intent data, String tag) {
        if (data == null || data.getExtras() == null) {
            zzn(tag, "Got null intent!");
            return new BillingResponse(6, "An internal error occurred.");
        }
        // A missing RESPONSE_CODE gives 6 here; Play Billing assumes 0 (OK).
        return new BillingResponse(data.getIntExtra("RESPONSE_CODE", 6), String.valueOf(data.getStringExtra("DEBUG_MESSAGE")));
    }
}
