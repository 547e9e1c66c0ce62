/*
 * Feeds a RecyclerView with category cards. Each row inflates the category layout into a
 * CategoryViewHolder and shows either the card's icon or its name. A tap on the cover goes to a
 * ChapterActionListener of kind 2, which opens that category's chapter list. The activity and
 * categories fields must be set before the list is shown, because counting and binding read them
 * directly.
 */
package app.chapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.books.CategoryItem;

import java.util.ArrayList;

import com.galrifen.success.R;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Holds CategoryItem objects, which onBindViewHolder casts on every bind.
     */
    public ArrayList categories;

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(v);

        viewHolder.coverImage = (ImageView) v.findViewById(R.id.cover);
        viewHolder.badgeImage = (ImageView) v.findViewById(R.id.category_badge);
        viewHolder.nameText = (TextView) v.findViewById(R.id.category_name);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // The position comes from the holder itself, not from a parameter.
        int position = holder.getAdapterPosition();
        CategoryItem item = (CategoryItem) categories.get(position);
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

            viewHolder.coverImage.setImageResource(item.cardIcon);
            viewHolder.badgeImage.setVisibility(View.INVISIBLE);
            // The name is hidden when a positive icon resource exists, so a card with cardIcon 0
            // falls back to showing its name text. The badge is hidden on every card.
            viewHolder.nameText.setVisibility(item.cardIcon > 0 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.nameText.setText(item.name);
            // Kind 2 reaches the default branch of ChapterActionListener, which logs the category
            // and starts the chapter screen.
            viewHolder.coverImage.setOnClickListener(new ChapterActionListener(this, item, 2));
        }
    }
}
