package app.chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.i0_2;

/**
 * CategoryAdapter fills these after inflation; they are null until then.
 */
public final class CategoryViewHolder extends i0_2 {
    public ImageView coverImage;
    public ImageView badgeImage;
    public TextView nameText;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
