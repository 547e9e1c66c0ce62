/*
 * Decides whether a share can go through the link mode and builds its platform intent. canShow
 * needs a content URL; createAppCall takes a fresh AppCall from the owning dialog, builds
 * parameters for it with data failures not fatal, and fills the intent's extras with native or
 * legacy parameters according to the dialog's native support.
 */
package app.share;

import android.content.Intent;

import com.facebook.internal.AppCall;
import com.facebook.share.model.ShareContent;

/**
 * Shares a link: sets up the dialog's app call with the native or legacy parameters.
 */
public final class ModeHandler {
    public final ShareDialogBase dialog;
    public final int kind;

    public ModeHandler(ShareDialogBase dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    public final boolean canShow(ShareContent content) {
        return content.contentUrl != null;
    }

    public final AppCall createAppCall(ShareContent content) {
        AppCall appCall = dialog.createAppCall();
        ShareParametersProvider provider = new ShareParametersProvider(appCall, content, false, kind);
        appCall.intent = new Intent("com.facebook.platform.PLATFORM_ACTIVITY")
                .putExtras(dialog.isNativeSupported() ? provider.getParameters() : provider.getLegacyParameters());
        return appCall;
    }
}
