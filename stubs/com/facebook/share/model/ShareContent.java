// Stand-in for the Facebook SDK's ShareContent: the link to share.
package com.facebook.share.model;

import android.net.Uri;

public class ShareContent {
    public final Uri contentUrl;

    public ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }
}
