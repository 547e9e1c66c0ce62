/*
 * A BaseTask subclass that carries a Uri. The kind goes to the superclass, and uri stays null
 * until it is set.
 */
package app.uri;

import base.BaseTask;

import android.net.Uri;

public final class UriHolder extends BaseTask {
    public Uri uri;

    public UriHolder(int kind) {
        super(kind);
    }
}
