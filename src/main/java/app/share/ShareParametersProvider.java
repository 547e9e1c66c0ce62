/*
 * Builds the parameter bundles a dialog presenter asks for, from the app call's id, the share
 * content and the allowNative flag. getParameters uses NativeParams and getLegacyParameters uses
 * LegacyParams. Both switch on variant, but every branch, including the default, makes the same
 * call. So any variant value yields the same bundle.
 */
package app.share;

import android.os.Bundle;

import com.facebook.internal.AppCall;
import com.facebook.internal.DialogPresenter;
import com.facebook.share.model.ShareContent;

import legacy.LegacyParams;
import params.NativeParams;

public final class ShareParametersProvider implements DialogPresenter.ParameterProvider {

    public final AppCall appCall;
    public final ShareContent shareContent;
    public final boolean allowNative;
    public final int variant;

    public ShareParametersProvider(AppCall appCall, ShareContent shareContent, boolean allowNative, int variant) {
        this.variant = variant;
        this.appCall = appCall;
        this.shareContent = shareContent;
        this.allowNative = allowNative;
    }

    @Override
    public final Bundle getParameters() {
        switch (variant) {
            case 0:
                return NativeParams.create(appCall.getCallId(), shareContent, allowNative);
            case 1:
                return NativeParams.create(appCall.getCallId(), shareContent, allowNative);
            default:
                return NativeParams.create(appCall.getCallId(), shareContent, allowNative);
        }
    }

    @Override
    public final Bundle getLegacyParameters() {
        switch (variant) {
            case 0:
                return LegacyParams.create(appCall.getCallId(), shareContent, allowNative);
            case 1:
                return LegacyParams.create(appCall.getCallId(), shareContent, allowNative);
            default:
                return LegacyParams.create(appCall.getCallId(), shareContent, allowNative);
        }
    }
}
