/*
 * Caches the views of one chapter row: the row itself, its title, the read and favourite icons and
 * the copy button. ChapterAdapter assigns them after inflating and reads them on every bind.
 */
package app.chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public TextView titleText;
    public ImageView readIcon;
    public ImageView favoriteIcon;
    public ImageView copyButton;

    public ChapterViewHolder(View view) {
        super(view);
    }
}
