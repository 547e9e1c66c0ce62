/*
 * Flips a chapter's read state (kind 0) or favourite state (any other kind) when its icon is
 * tapped. It saves the change through BookRepository and redraws the icon on the row holder
 * captured at bind time. Each branch first logs an analytics event with the category name and
 * chapter title. The flag is changed in memory before saving and put back if the update reports no
 * rows, so the icon matches the saved state.
 */
package app.chapters;

import android.view.View;

import app.books.BookDetail;
import app.books.BookRepository;
import app.core.AppUtils;

import java.util.HashMap;

import com.galrifen.success.R;

public final class ChapterToggleListener implements View.OnClickListener {
    public final int kind;
    public final ChapterAdapter adapter;
    public final BookDetail chapter;
    public final ChapterViewHolder holder;

    public ChapterToggleListener(ChapterAdapter adapter, BookDetail bookDetail, ChapterViewHolder chapterViewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.chapter = bookDetail;
        this.holder = chapterViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("CATEGORY_NAME", adapter.activity.categoryName);
                BookDetail bookDetail = chapter;
                hashMap.put("CHATER_TITLE", bookDetail.getTitle());
                AppUtils.logEventMap(hashMap, "BookChapterActivity_Read_Clicked");
                // 1 - flag turns 0 into 1 and 1 into 0. This only works while flags hold 0 or 1,
                // since a 2 would become -1.
                bookDetail.readFlag = 1 - bookDetail.readFlag;
                // A result of 0 or less counts as a failed save. The second subtraction restores
                // the old value, for example 0 to 1 and back to 0, so the icon is redrawn
                // unchanged.
                if (BookRepository.getInstance().updateBook(bookDetail) <= 0) {
                    bookDetail.readFlag = 1 - bookDetail.readFlag;
                }
                // The captured holder is updated directly, so the adapter does not need to be
                // notified or rebind the row.
                if (bookDetail.readFlag == 0) {
                    holder.readIcon.setImageResource(R.drawable.ic_unread);
                    return;
                } else {
                    holder.readIcon.setImageResource(R.drawable.ic_read);
                    return;
                }
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("CATEGORY_NAME", adapter.activity.categoryName);
                BookDetail bookDetail2 = chapter;
                hashMap2.put("CHATER_TITLE", bookDetail2.getTitle());
                AppUtils.logEventMap(hashMap2, "BookChapterActivity_Favorite_Clicked");
                bookDetail2.favouriteFlag = 1 - bookDetail2.favouriteFlag;
                if (BookRepository.getInstance().updateBook(bookDetail2) <= 0) {
                    bookDetail2.favouriteFlag = 1 - bookDetail2.favouriteFlag;
                }
                if (bookDetail2.favouriteFlag == 0) {
                    holder.favoriteIcon.setImageResource(R.drawable.icon_book_mark_border);
                    return;
                } else {
                    holder.favoriteIcon.setImageResource(R.drawable.icon_book_mark);
                    return;
                }
        }
    }
}
