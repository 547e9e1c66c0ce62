/*
 * Packs a share's call id, link and data-failure flag into a Bundle for the legacy protocol.
 */
package legacy;

import android.os.Bundle;

import com.facebook.share.model.ShareContent;

import java.util.UUID;

/**
 * The native parameters under the legacy protocol's prefixed keys.
 */
public final class LegacyParams {
    public static Bundle create(UUID callId, ShareContent content, boolean failOnDataError) {
        Bundle bundle = new Bundle();
        // The UUID goes in as text; a null contentUrl is stored as null.
        bundle.putString("com.facebook.platform.extra.CALL_ID", callId.toString());
        bundle.putParcelable("com.facebook.platform.extra.LINK", content.contentUrl);
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", failOnDataError);
        return bundle;
    }
}
