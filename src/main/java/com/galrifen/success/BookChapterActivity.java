/*
 * Lists chapters in a single-column RecyclerView: either every bookmarked chapter, or the chapters
 * of one category chosen through an intent extra. onCreate fills the chapters list first and then
 * hands that same list to ChapterAdapter. It also sets the banner icon or the title text for the
 * chosen mode and attaches a one-span GridLayoutManager. categoryName is read by onClick, where
 * the header home button logs its back event and closes the screen.
 */
package com.galrifen.success;

import app.core.AppUtils;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ht.commons.v2.BSV2InsetsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.chapters.ChapterAdapter;
import app.chapters.ListSpanSizeLookup;

import app.books.CategoryItem;
import app.books.BookDetail;
import app.books.BookRepository;

public class BookChapterActivity extends BSV2InsetsActivity implements View.OnClickListener {
    public ChapterAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ImageView iconView;
    public TextView titleView;
    public ArrayList chapters;
    /**
     * Stays at this default in bookmark mode, because only the category branch of onCreate
     * replaces it, so back clicks from the bookmark list log this name.
     */
    public String categoryName = "Bookmarks";

    public void onClick(View view) {
        if (view.getId() == R.id.buttonHeaderMenuHome) {
            HashMap hashMap = new HashMap();
            hashMap.put("CATEGORY_NAME", this.categoryName);
            AppUtils.logEventMap(hashMap, "BookChapterActivity_Back_Clicked");
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.page_chapters);
        ((ImageView) findViewById(R.id.buttonHeaderMenuHome)).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        this.recyclerView = recyclerView;
        this.titleView = (TextView) findViewById(R.id.banner_title);
        this.iconView = (ImageView) findViewById(R.id.category_icon);
        this.chapters = new ArrayList();

        // A missing EXTRA_KEY_CATEGORY_ID yields -1, which selects bookmark mode; any other value,
        // including 0, is treated as a category id.
        int categoryId = getIntent().getIntExtra("EXTRA_KEY_CATEGORY_ID", -1);
        if (categoryId == -1) {
            // No category given: show the bookmarked chapters
            ArrayList chapters = this.chapters;
            BookRepository repository = BookRepository.getInstance();
            ArrayList favourites = new ArrayList();
            // Rows whose FAVOURITE column equals "1" are read in ID order, each row becomes a
            // BookDetail, and the cursor is closed once all rows are read.
            Cursor cursor = repository.database.rawQuery("select * from BOOK_DETAILS where FAVOURITE = ? order by ID ;", new String[]{"1"});
            while (cursor.moveToNext()) {
                favourites.add(new BookDetail(cursor));
            }
            favourites.size();
            cursor.close();
            chapters.addAll(favourites);
            this.iconView.setImageResource(R.drawable.icon_book_marks);
            this.titleView.setVisibility(View.GONE);
        } else {
            this.chapters.addAll(BookRepository.getInstance().getBooksByCategory(categoryId));

            CategoryItem item = BookRepository.getInstance().findCategory(categoryId);
            this.categoryName = item.name;
            this.titleView.setText(categoryName);
            this.iconView.setImageResource(item.bannerIcon);
            // A positive bannerIcon resource shows the image banner and hides the text title; zero
            // or less falls back to showing the category name as text.
            if (item.bannerIcon > 0) {
                this.iconView.setVisibility(View.VISIBLE);
                this.titleView.setVisibility(View.GONE);
            } else {
                this.iconView.setVisibility(View.GONE);
                this.titleView.setVisibility(View.VISIBLE);
            }
        }
        adapter = new ChapterAdapter(this, this.chapters);

        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        this.layoutManager = gridLayoutManager;
        gridLayoutManager.setReverseLayout(false);
        // One span per row makes the grid behave as a plain vertical list.
        this.layoutManager.setSpanCount(1);
        this.layoutManager.spanSizeLookup = new ListSpanSizeLookup(this, 0);

        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.adapter);
    }
}
