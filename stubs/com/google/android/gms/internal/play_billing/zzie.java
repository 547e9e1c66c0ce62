// Stand-in for Play Billing's error reasons.
package com.google.android.gms.internal.play_billing;

public enum zzie {
    ERROR_IN_ACTIVITY_RESULT(104),
    MISSING_RESULT_FROM_EXECUTE_ASYNC(105);

    public final int code;

    zzie(int code) {
        this.code = code;
    }

    public int zza() {
        return code;
    }
}
