/*
 * Holds the cell views that GridImageAdapter looks up once and stores in the view's tag for reuse.
 */
package app.chapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView label;
    public ImageView badge;
}
