/*
 * Packs a share's call id, link and data-failure flag into a Bundle under the native protocol's
 * plain keys, as LegacyParams does with prefixed ones.
 */
package params;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

import java.util.UUID;

public final class NativeParams {
    public static Bundle create(UUID callId, ShareContent content, boolean failOnDataError) {
        Bundle bundle = new Bundle();
        bundle.putString("CALL_ID", callId.toString());
        bundle.putParcelable("LINK", content.contentUrl);
        bundle.putBoolean("DATA_FAILURES_FATAL", failOnDataError);
        return bundle;
    }
}
