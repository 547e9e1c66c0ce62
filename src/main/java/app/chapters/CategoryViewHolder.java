/*
 * Holds the cover, badge and name views of one category row. CategoryAdapter fills these fields
 * right after inflating, so they are null until then.
 */
package app.chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public ImageView badgeImage;
    public TextView nameText;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
