/*
 * Shows one chapter taken from the static currentChapter, which callers must set before starting
 * the activity, and offers copy, bookmark and share actions. onCreate fills the title and body
 * from the chapter's HTML and wires the header buttons. It then builds a radial flip menu: a
 * FlipCardView main button whose TransitionConfig holds three FlipSideView children, in the order
 * copy, bookmark, share. Every header button and menu side gets a ChapterDetailClickListener with
 * this activity and its own index from 0 to 5. toggleFavorite keeps the header button and the
 * bookmark side in step by swapping between two prebuilt icon views held in fields.
 */
package com.galrifen.success;

import transition.TransitionOptions;

import app.core.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ht.commons.v2.BSV2InsetsActivity;

import flipmenu.ImageLayoutParams;
import flipmenu.TransitionConfig;
import flipmenu.FlipChild;
import flipmenu.FlipSideView;
import flipmenu.FlipCardView;

import java.util.ArrayList;
import java.util.HashMap;

import app.chapters.ChapterDetailClickListener;

import app.books.BookDetail;
import app.books.BookRepository;

import config.ConfigInput;

import listener.ToggleClickListener;

import runnables.SwitchRunnable;

public class ChapterDetailActivity extends BSV2InsetsActivity {
    /**
     * Static and shared by every instance; when it is null, every action method does nothing and
     * onCreate leaves the layout's default title, text and icons.
     */
    public static BookDetail currentChapter;
    public ImageView favoriteButton;
    /**
     * The bookmark side of the flip menu; its content is either favoriteEmptyIcon or
     * favoriteFilledIcon, depending on the chapter's flag.
     */
    public FlipSideView favoriteSide;
    public TextView contentView;
    public ImageView favoriteFilledIcon;
    public TextView titleView;
    public ImageView favoriteEmptyIcon;
    public FlipCardView flipCard;

    public final void copyChapter() {
        try {
            if (currentChapter != null) {
                // Html.fromHtml turns the joined title and description into styled text, and
                // toString drops the markup, so the <br /> becomes a line break between them in
                // the copied text.
                String str = currentChapter.getTitle() + "<br />" + currentChapter.getDescription();
                AppUtils.copyToClipboard(this, Html.fromHtml(str).toString());

                // Logging comes after the clipboard copy, so a NullPointerException while building
                // the event only skips the log and is printed by the catch below.
                HashMap hashMap = new HashMap();
                int categoryId = currentChapter.categoryId;
                hashMap.put("CATEGORY_NAME", BookRepository.getInstance().findCategory(categoryId).name);
                hashMap.put("CHAPTER_TITLE", currentChapter.getTitle());
                AppUtils.logEventMap(hashMap, "ChapterDetailActivity_Copy_Clicked");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public final void toggleFavorite() {
        if (currentChapter != null) {
            BookDetail chapterDetail = currentChapter;
            // 1 - flag swaps 0 and 1: a chapter with flag 0 becomes 1 (bookmarked), and 1 becomes
            // 0.
            int flag = 1 - currentChapter.favouriteFlag;
            chapterDetail.favouriteFlag = flag;
            // If updateBook reports 0 or fewer affected rows, the flag is swapped back, so the
            // icons below show the stored value; for example, 0 turns to 1, the update returns 0,
            // the flag goes back to 0 and the empty icon stays.
            if (BookRepository.getInstance().updateBook(currentChapter) <= 0) {
                currentChapter.favouriteFlag = 1 - currentChapter.favouriteFlag;
            }
            // Only 0 shows the empty bookmark; any other value shows the filled one, on both the
            // header button and the flip menu side.
            if (currentChapter.favouriteFlag == 0) {
                favoriteButton.setImageResource(R.drawable.icon_book_mark_border);

                // The side is cleared before the other prebuilt icon is set as its content, so
                // only one icon is shown at a time.
                favoriteSide.removeAllViews();
                favoriteSide.setContentView(favoriteEmptyIcon);

            } else {
                favoriteButton.setImageResource(R.drawable.icon_book_mark);

                favoriteSide.removeAllViews();
                favoriteSide.setContentView(favoriteFilledIcon);

            }
            HashMap hashMap = new HashMap();
            int categoryId = currentChapter.categoryId;
            hashMap.put("CATEGORY_NAME", BookRepository.getInstance().findCategory(categoryId).name);
            hashMap.put("CHAPTER_TITLE", currentChapter.getTitle());
            AppUtils.logEventMap(hashMap, "ChapterDetailActivity_Favorite_Clicked");
        }
    }

    public final void shareChapter() {
        try {
            if (currentChapter != null) {

                String path = currentChapter.getTitle() + "<br />" + currentChapter.getDescription();
                String str = Html.fromHtml(path)
                        .toString();
                Boolean fromPlayStore = AppUtils.fromPlayStore;
                try {
                    // A plain-text ACTION_SEND wrapped in a chooser; any exception while starting
                    // it is swallowed, so the logging below still runs.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, str);
                    shareIntent.setType("text/plain");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                }
                try {
                    // Two analytics calls fire under the same event name, one plain and one
                    // carrying the category and chapter title; a NullPointerException here is
                    // printed and ignored.
                    AppUtils.logEvent("ChapterDetailActivity_Share_Clicked");
                    HashMap hashMap = new HashMap();
                    int categoryId = currentChapter.categoryId;
                    hashMap.put("CATEGORY_NAME", BookRepository.getInstance().findCategory(categoryId).name);
                    hashMap.put("CHAPTER_TITLE", currentChapter.getTitle());
                    AppUtils.logEventMap(hashMap, "ChapterDetailActivity_Share_Clicked");
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.page_chapter_detail);

        this.titleView = (TextView) findViewById(R.id.toolbar_title);
        this.contentView = (TextView) findViewById(R.id.banner_text);

        Intent intent = getIntent();
        try {
            // Title and description are parsed as HTML before display, matching the text built by
            // copy and share.
            if (currentChapter != null) {
                this.titleView.setText(Html.fromHtml(currentChapter.getTitle()));
                this.contentView.setText(Html.fromHtml(currentChapter.getDescription()));

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.detailBackButton)).setOnClickListener(
                new ChapterDetailClickListener(this, 0));
        this.favoriteButton = (ImageView) findViewById(R.id.buttonHeaderFavoriteAdd);

        if (currentChapter != null) {

            // The header bookmark button starts from the stored flag, using the same
            // 0-versus-nonzero rule as toggleFavorite.
            if (currentChapter.favouriteFlag == 0) {
                favoriteButton.setImageResource(R.drawable.icon_book_mark_border);
            } else {
                favoriteButton.setImageResource(R.drawable.icon_book_mark);
            }
        }


        this.favoriteButton.setOnClickListener(new ChapterDetailClickListener(this, 1));
        ((ImageView) findViewById(R.id.buttonHeaderMenuCopy)).setOnClickListener(
                new ChapterDetailClickListener(this, 2));


        // This close image is the FlipCardView's face, and it is also handed to ConfigInput as the
        // menu's state listener at the end of onCreate.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.close);

        int size = getResources().getDimensionPixelSize(R.dimen.flip_image_layout_width);
        int dimension = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        ImageLayoutParams r2 = new ImageLayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        r2.setMargins(dimension, dimension, dimension, dimension);
        r2 = new ImageLayoutParams(250, 250);
        FlipCardView flipCardView = new FlipCardView(this, r2, imageView);
        this.flipCard = flipCardView;
        flipCardView.setBackgroundColor(getResources().getColor(R.color.convas));
        int dimension2 = getResources().getDimensionPixelSize(R.dimen.flip_side_layout_width);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension2, dimension2, Gravity.TOP | Gravity.LEFT);
        // These 200 by 200 pixel params are shared by all three flip sides.
        layoutParams = new FrameLayout.LayoutParams(200, 200);
        ImageView imageView2 = new ImageView(this);
        ImageView imageView3 = new ImageView(this);
        this.favoriteEmptyIcon = new ImageView(this);
        this.favoriteFilledIcon = new ImageView(this);
        imageView2.setImageResource(R.drawable.icon_copy_to_clipboard);
        this.favoriteEmptyIcon.setImageResource(R.drawable.icon_book_mark_border);
        this.favoriteFilledIcon.setImageResource(R.drawable.icon_book_mark);
        imageView3.setImageResource(R.drawable.share);
        FlipSideView sideView1 = new FlipSideView(this, layoutParams, imageView2);
        sideView1.setBackgroundColor(getResources().getColor(R.color.convas));
        sideView1.setOnClickListener(new ChapterDetailClickListener(this, 5));

        // The bookmark side starts with the empty icon and switches to the filled one below when
        // the chapter is already bookmarked.
        ImageView imageView4 = this.favoriteEmptyIcon;
        this.favoriteSide = new FlipSideView(this, layoutParams, imageView4);
        this.favoriteSide.setBackgroundColor(getResources().getColor(R.color.convas));

        if (currentChapter != null) {

            if (currentChapter.favouriteFlag == 0) {
                this.favoriteSide.removeAllViews();
                this.favoriteSide.setContentView(favoriteEmptyIcon);
            } else {
                this.favoriteSide.removeAllViews();
                this.favoriteSide.setContentView(favoriteFilledIcon);
            }
        }
        this.favoriteSide.setOnClickListener(new ChapterDetailClickListener(this, 4));

        FlipSideView sideView2 = new FlipSideView(this, layoutParams, imageView3);
        sideView2.setBackgroundColor(getResources().getColor(R.color.convas));
        sideView2.setOnClickListener(new ChapterDetailClickListener(this, 3));
        ArrayList arrayList = new ArrayList();
        int dimension3 = getResources().getDimensionPixelSize(R.dimen.flip_side_layout_margin);

        TransitionOptions r1 = new TransitionOptions();
        r1.enabled = false;
        FlipChild copyChild = new FlipChild();
        copyChild.view = sideView1;
        // A width and height of 0 marks the child's size as unknown, which sends it through the
        // measuring loop at the end of onCreate.
        copyChild.width = 0;
        copyChild.height = 0;
        copyChild.x = 0;
        copyChild.y = 0;
        arrayList.add(copyChild);
        FlipSideView favoriteView = this.favoriteSide;
        FlipChild favoriteChild = new FlipChild();
        favoriteChild.view = favoriteView;
        favoriteChild.width = 0;
        favoriteChild.height = 0;
        favoriteChild.x = 0;
        favoriteChild.y = 0;
        arrayList.add(favoriteChild);
        FlipChild shareChild = new FlipChild();
        shareChild.view = sideView2;
        shareChild.width = 0;
        shareChild.height = 0;
        shareChild.x = 0;
        shareChild.y = 0;
        arrayList.add(shareChild);
        View mainView = this.flipCard;
        TransitionConfig transitionConfig = new TransitionConfig();
        transitionConfig.mainView = mainView;
        // The menu arc runs from 180 to 270 degrees, with a radius read from
        // flip_side_layout_margin in pixels.
        transitionConfig.startAngle = 180;
        transitionConfig.endAngle = 270;
        transitionConfig.radius = dimension3;
        transitionConfig.children = arrayList;
        transitionConfig.options = r1;
        transitionConfig.animated = true;
        transitionConfig.overlay = false;
        // The state listener stays null while the children are set up and is only assigned after
        // the loop.
        transitionConfig.stateListener = null;
        mainView.setClickable(true);
        mainView.setOnClickListener(new ToggleClickListener(transitionConfig, 2));
        r1.config = transitionConfig;
        // Children without a known size are added hidden so they can be measured
        for (FlipChild child : (ArrayList<FlipChild>) arrayList) {
            // All three children were given width and height 0 above, so every one of them is
            // added here.
            if (child.width != 0 && child.height != 0) {
                continue;
            }
            // Each child is attached to the config's container with alpha 0, so it takes part in
            // layout while invisible. The SwitchRunnable is posted to the view's queue, so it runs
            // later, after the view is attached.
            ViewGroup group = (ViewGroup) transitionConfig.getContainer();
            View childView = child.view;
            group.addView(childView);
            childView.setAlpha(0.0F);
            childView.post(new SwitchRunnable(18, transitionConfig, child, false));
        }
        transitionConfig.stateListener = new ConfigInput(imageView);

    }
}
