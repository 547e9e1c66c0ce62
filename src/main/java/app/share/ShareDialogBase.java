/*
 * Chooses how to share a piece of content and starts the platform activity for it. Subclasses
 * supply the candidate modes, the AppCall factory and native support. show walks the modes in
 * their listed order and starts the first one that accepts the content. The result is routed to
 * whichever host the dialog was built with.
 */
package app.share;

import android.app.Activity;

import com.facebook.internal.AppCall;
import com.facebook.share.model.ShareContent;

import host.FragmentHost;

import java.util.List;

/**
 * Shows content through the first provider that can show it, from an Activity or a fragment.
 */
public abstract class ShareDialogBase {
    public final Activity activity;
    public final FragmentHost fragment;
    public int requestCode;

    public ShareDialogBase(FragmentHost fragment, int requestCode) {
        this.activity = null;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public ShareDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.fragment = null;
        this.requestCode = requestCode;
    }

    public abstract boolean isNativeSupported();

    public abstract List createProviders();

    public abstract AppCall createAppCall();

    // Nothing starts when no provider can show the content.
    public final void show(ShareContent content) {
        // Each provider must be a ModeHandler, or the cast below throws; earlier entries win over
        // later ones.
        for (Object provider : createProviders()) {
            ModeHandler handler = (ModeHandler) provider;
            if (handler.canShow(content)) {
                AppCall appCall = handler.createAppCall(content);
                if (fragment != null) {
                    // The request code comes from the AppCall, not from this dialog's requestCode
                    // field.
                    fragment.startActivityForResult(appCall.intent, appCall.requestCode);
                } else {
                    activity.startActivityForResult(appCall.intent, appCall.requestCode);
                }
                return;
            }
        }
    }
}
