// Stand-in for Play Billing's precondition checks.
package com.google.android.gms.internal.play_billing;

public final class zzbg {
    public static Object zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
