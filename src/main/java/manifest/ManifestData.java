/*
 * Reads one value from this application's manifest meta-data.
 */
package manifest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public abstract class ManifestData {
    // The application's <meta-data> value for the key; null when it is absent.
    public static Object getValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.get(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
