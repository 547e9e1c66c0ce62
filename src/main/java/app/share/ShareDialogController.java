/*
 * A share dialog that offers one handler, a ModeHandler of kind 5, and reports native sharing as
 * not supported. The FragmentHost constructor also registers a static RequestCallback under the
 * request code, and the Activity constructor does not. Each AppCall it creates carries that same
 * request code.
 */
package app.share;

import android.app.Activity;

import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;

import host.FragmentHost;

import java.util.ArrayList;
import java.util.List;

import callbacks.RequestCallback;

public final class ShareDialogController extends ShareDialogBase {
    static {
        CallbackManagerImpl.RequestCodeOffset.toRequestCode(3);
    }

    @Override
    public final boolean isNativeSupported() {
        return false;
    }

    public ShareDialogController(FragmentHost activity, int requestCode) {
        super(activity, requestCode);
        CallbackManagerImpl.Companion.registerStaticCallback(requestCode, new RequestCallback(requestCode));
    }

    public ShareDialogController(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    public final List createProviders() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ModeHandler(this, 5));
        return arrayList;
    }

    @Override
    public final AppCall createAppCall() {
        return new AppCall(requestCode);
    }
}
