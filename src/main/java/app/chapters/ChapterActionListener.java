/*
 * Handles taps from both list adapters and picks the action by kind: 0 copies a chapter's title
 * and description to the clipboard, 1 opens the chapter detail screen, and any other value opens a
 * category's chapter list. The adapter and payload are stored as plain objects and cast inside
 * each branch. So kinds 0 and 1 must be built with a ChapterAdapter and a BookDetail, and other
 * kinds with a CategoryAdapter and a CategoryItem. Every branch logs an analytics event.
 */
package app.chapters;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.books.BookDetail;
import app.books.CategoryItem;
import app.core.AppUtils;

import com.galrifen.success.BookChapterActivity;
import com.galrifen.success.ChapterDetailActivity;

import java.util.HashMap;

public final class ChapterActionListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object payload;

    public ChapterActionListener(RecyclerView.Adapter adapter, Object payload, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChapterAdapter chapterAdapter = (ChapterAdapter) adapter;
                BookDetail bookDetail = (BookDetail) payload;
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("CATEGORY_NAME", chapterAdapter.activity.categoryName);
                    hashMap.put("CHATER_TITLE", bookDetail.getTitle());
                    AppUtils.logEventMap(hashMap, "BookChapterActivity_Copy_Clicked");
                    String valueOf = String.valueOf(bookDetail.getTitle());
                    // Title and description are joined with an HTML line break and passed through
                    // Html.fromHtml, so the clipboard gets plain text without markup. A null part
                    // becomes the text "null" through String.valueOf.
                    AppUtils.copyToClipboard(chapterAdapter.activity, Html.fromHtml(valueOf + "<br />" + String.valueOf(bookDetail.getDescription())).toString());
                    return;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ChapterAdapter chapterAdapter2 = (ChapterAdapter) adapter;
                BookDetail detail = (BookDetail) payload;
                Intent intent = new Intent(chapterAdapter2.activity, ChapterDetailActivity.class);
                // The chapter is handed over through a static field rather than an Intent extra,
                // so it is set before the activity is started.
                ChapterDetailActivity.currentChapter = detail;
                BookChapterActivity activity = chapterAdapter2.activity;
                activity.startActivity(intent);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("CATEGORY_NAME", activity.categoryName);
                hashMap2.put("CHATER_TITLE", detail.getTitle());
                AppUtils.logEventMap(hashMap2, "BookChapterActivity_Item_Clicked");
                return;
            default:
                HashMap hashMap3 = new HashMap();
                CategoryItem categoryItem = (CategoryItem) payload;
                hashMap3.put("CATEGORY_NAME", categoryItem.name);
                AppUtils.logEventMap(hashMap3, "Home_Category_Clicked");
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                Intent intent2 = new Intent(categoryAdapter.activity, BookChapterActivity.class);
                // The chapter screen receives the category only as this id, under the
                // EXTRA_KEY_CATEGORY_ID key.
                intent2.putExtra("EXTRA_KEY_CATEGORY_ID", categoryItem.categoryId);
                categoryAdapter.activity.startActivity(intent2);
                return;
        }
    }
}
