/*
 * Lists the chapters of one book category in a RecyclerView. The list lives on the owning
 * BookChapterActivity, and the constructor replaces it. Binding sets the title from HTML and picks
 * the read and bookmark icons from the chapter's flags. It then wires four click targets: the read
 * and favourite icons to ChapterToggleListener kinds 0 and 1, and the copy button and the whole
 * row to ChapterActionListener kinds 0 and 1.
 */
package app.chapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.books.BookDetail;

import com.galrifen.success.BookChapterActivity;
import com.galrifen.success.R;

import java.util.ArrayList;

public final class ChapterAdapter extends RecyclerView.Adapter {
    public final BookChapterActivity activity;

    public ChapterAdapter(BookChapterActivity bookChapterActivity, ArrayList chapters) {
        this.activity = bookChapterActivity;
        // Count and bind both read through activity.chapters, so replacing that list later changes
        // what this adapter shows.
        bookChapterActivity.chapters = chapters;
    }

    @Override
    public final int getItemCount() {
        return activity.chapters.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
        ChapterViewHolder chapterViewHolder = new ChapterViewHolder(inflate);
        // root is the whole row and gets the click that opens the detail screen.
        chapterViewHolder.root = inflate;
        chapterViewHolder.titleText = inflate.findViewById(R.id.chapter_title);
        chapterViewHolder.readIcon = inflate.findViewById(R.id.read_icon);
        chapterViewHolder.favoriteIcon = inflate.findViewById(R.id.favourite_icon);
        chapterViewHolder.copyButton = inflate.findViewById(R.id.copy_button);
        return chapterViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        BookDetail chapter = (BookDetail) activity.chapters.get(position);
        if (holder instanceof ChapterViewHolder) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
            try {
                // A NullPointerException here is printed and the title is left as it was, so a
                // recycled row may keep an earlier chapter's text.
                chapterViewHolder.titleText.setText(Html.fromHtml(chapter.getTitle()));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // readFlag 0 shows the unread icon and any other value shows the read icon.
            // favouriteFlag follows the same rule below.
            if (chapter.readFlag == 0) {
                chapterViewHolder.readIcon.setImageResource(R.drawable.ic_unread);
            } else {
                chapterViewHolder.readIcon.setImageResource(R.drawable.ic_read);
            }
            // Listeners are rebuilt on each bind so they capture this row's current chapter and
            // holder.
            chapterViewHolder.readIcon.setOnClickListener(new ChapterToggleListener(this, chapter, chapterViewHolder, 0));
            if (chapter.favouriteFlag == 0) {
                chapterViewHolder.favoriteIcon.setImageResource(R.drawable.icon_book_mark_border);
            } else {
                chapterViewHolder.favoriteIcon.setImageResource(R.drawable.icon_book_mark);
            }
            chapterViewHolder.favoriteIcon.setOnClickListener(new ChapterToggleListener(this, chapter, chapterViewHolder, 1));
            chapterViewHolder.copyButton.setOnClickListener(new ChapterActionListener(this, chapter, 0));
            chapterViewHolder.root.setOnClickListener(new ChapterActionListener(this, chapter, 1));
        }
    }
}
