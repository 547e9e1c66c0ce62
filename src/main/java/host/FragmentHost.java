/*
 * Starts activities for result from a platform Fragment, so its onActivityResult gets the result.
 */
package host;

import android.app.Fragment;
import android.content.Intent;

public final class FragmentHost {
    public final Fragment fragment;

    public FragmentHost(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
