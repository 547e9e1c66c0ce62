/*
 * Asks UserManager whether the current user's storage is unlocked.
 */
package compat;

import android.content.Context;
import android.os.UserManager;

public final class UserCompat {
    // API 24 and above.
    public static boolean isUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
