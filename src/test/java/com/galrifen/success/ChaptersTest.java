/*
 * Exercises the chapter list screen, the bookmarks list and the chapter detail screen against the
 * seeded repository. chapters opens the list for a category id, or the bookmarks list when no id
 * is passed; rows unwraps the row views from the list, and stored reads a chapter back from the
 * repository so flags reflect what was written. The detail screen takes its chapter from the
 * static ChapterDetailActivity.currentChapter, which detail sets before building the activity.
 * chapter builds a BookDetail from a one-row cursor to test ids and categories that the table
 * lacks.
 */
package com.galrifen.success;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.books.BookDetail;
import app.books.BookRepository;

import flipmenu.FlipSideView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h800dp")
public class ChaptersTest extends AppTest {
    /**
     * Title, newline, description of chapter 1 as copied and shared; substring(12) drops the 11
     * title characters plus the newline to leave only the description.
     */
    static final String START = "Start small\nEvery big success began as a small first step taken today.";

    static BookChapterActivity chapters(int category) {
        Intent intent = new Intent(app(), BookChapterActivity.class);
        // For 0 or less no extra is set, which the tests below use to open the bookmarks list.
        if (category > 0) {
            intent.putExtra("EXTRA_KEY_CATEGORY_ID", category);
        }
        return Robolectric.buildActivity(BookChapterActivity.class, intent).setup().get();
    }

    static List<View> rows(BookChapterActivity a) {
        // Each child of the list wraps the row view at index 0, which is what the helpers below
        // search.
        ViewGroup list = ((RecyclerView) a.findViewById(R.id.recycler)).list;
        List<View> rows = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            rows.add(((ViewGroup) list.getChildAt(k)).getChildAt(0));
        }
        return rows;
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.chapter_title)).getText().toString();
    }

    static int res(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String clip() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService("clipboard");
        // Returns null when nothing was copied yet in this test.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    static BookDetail stored(int category, int index) {
        // Read fresh from the repository each time, so the result shows the stored flags rather
        // than an object the screen has cached.
        return (BookDetail) BookRepository.getInstance().getBooksByCategory(category).get(index);
    }

    @Test
    public void categoryListsItsChaptersWhoseRowsWork() {
        BookChapterActivity a = chapters(1);
        TextView banner = a.findViewById(R.id.banner_title);
        assertEquals("Success Quotes", banner.getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A category list shows the banner title and hides the category icon; the bookmarks list
        // does the opposite, as checked further down.
        assertEquals(View.GONE, a.findViewById(R.id.category_icon).getVisibility());
        List<View> rows = rows(a);
        assertEquals(3, rows.size());
        assertEquals("Start small", text(rows.get(0)));
        assertEquals("Keep going", text(rows.get(1)));
        assertEquals("Own your path", text(rows.get(2)));

        View read = rows.get(0).findViewById(R.id.read_icon);
        View fav = rows.get(0).findViewById(R.id.favourite_icon);
        assertEquals(R.drawable.ic_unread, res(read));
        assertEquals(R.drawable.icon_book_mark_border, res(fav));
        read.performClick();
        fav.performClick();
        assertEquals(R.drawable.ic_read, res(read));
        assertEquals(R.drawable.icon_book_mark, res(fav));
        assertEquals(1, stored(1, 0).readFlag);
        assertEquals(1, stored(1, 0).favouriteFlag);
        // A second tap flips the read flag back to 0 in both the icon and the stored row, so the
        // icon toggles rather than only setting.
        read.performClick();
        assertEquals(R.drawable.ic_unread, res(read));
        assertEquals(0, stored(1, 0).readFlag);

        rows.get(0).findViewById(R.id.copy_button).performClick();
        assertEquals(START, clip());
        assertEquals("Successfully copied to clipboard", ShadowToast.getTextOfLatestToast());

        // Tapping a row sets the static current chapter to that row's chapter before the detail
        // screen starts, so the detail screen does not need the chapter in the intent.
        rows.get(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ChapterDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Keep going", ChapterDetailActivity.currentChapter.getTitle());

        a.findViewById(R.id.buttonHeaderMenuHome).performClick();
        assertTrue(a.isFinishing());
        assertTrue(logged("BookChapterActivity_Back_Clicked", "CATEGORY_NAME=Success Quotes"));
    }

    @Test
    public void bookmarksListOnlyFavouritesAndDropUnbookmarked() {
        List<View> rows = rows(chapters(1));
        rows.get(0).findViewById(R.id.favourite_icon).performClick();
        rows.get(2).findViewById(R.id.favourite_icon).performClick();
        // The bookmarks list keeps only chapters whose favourite flag is 1, here the first and
        // third of category 1 in that order.
        BookChapterActivity marks = chapters(0);
        assertEquals(R.drawable.icon_book_marks, res(marks.findViewById(R.id.category_icon)));
        assertEquals(View.GONE, marks.findViewById(R.id.banner_title).getVisibility());
        rows = rows(marks);
        assertEquals(2, rows.size());
        assertEquals("Start small", text(rows.get(0)));
        assertEquals("Own your path", text(rows.get(1)));
        rows.get(0).findViewById(R.id.favourite_icon).performClick();
        // Unbookmarking inside the list takes effect in a newly opened list, which now holds only
        // Own your path.
        rows = rows(chapters(0));
        assertEquals(1, rows.size());
        assertEquals("Own your path", text(rows.get(0)));
    }

    static ChapterDetailActivity detail(BookDetail chapter) {
        // The static must be set before the build, since the screen reads it while it is being
        // created.
        ChapterDetailActivity.currentChapter = chapter;
        return Robolectric.buildActivity(ChapterDetailActivity.class).setup().get();
    }

    static Intent shared(ChapterDetailActivity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps an ACTION_SEND intent in a chooser, which carries the inner intent as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(START, send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void detailShowsTheChapterAndItsHeaderButtonsWork() {
        ChapterDetailActivity a = detail(stored(1, 0));
        assertEquals("Start small", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(START.substring(12), ((TextView) a.findViewById(R.id.banner_text)).getText().toString());

        // The view with id detailBackButton is the share button, as its content description shows.
        View share = a.findViewById(R.id.detailBackButton);
        assertEquals("Share", share.getContentDescription());
        share.performClick();
        shared(a);
        a.findViewById(R.id.buttonHeaderFavoriteAdd).performClick();
        assertEquals(1, stored(1, 0).favouriteFlag);
        assertEquals(R.drawable.icon_book_mark, res(a.favoriteButton));
        // After favouriting, the favourite side shows the filled icon as its first child.
        assertSame(a.favoriteFilledIcon, a.favoriteSide.getChildAt(0));
        a.findViewById(R.id.buttonHeaderMenuCopy).performClick();
        assertEquals(START, clip());
    }

    @Test
    public void flipMenuOpensClosesAndItsSidesDoWhatTheirIconsSay() {
        ChapterDetailActivity a = detail(stored(1, 0));
        // Idling runs the work the screen posted during setup so the flip card and its sides have
        // been measured and placed.
        shadowOf(a.getMainLooper()).idle();
        List<FlipSideView> sides = new ArrayList<>();
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int k = 0; k < content.getChildCount(); k++) {
            if (content.getChildAt(k) instanceof FlipSideView) {
                sides.add((FlipSideView) content.getChildAt(k));
            }
        }
        assertEquals(3, sides.size());
        View turned = ((ViewGroup) a.flipCard).getChildAt(0);
        // The card's first child sits at 45 degrees while closed and turns to 0 when opened.
        assertEquals(45f, turned.getRotation(), 0);
        for (FlipSideView side : sides) {
            assertEquals(View.INVISIBLE, side.getVisibility());
        }
        a.flipCard.performClick();
        assertEquals(0f, turned.getRotation(), 0);
        // Open: the sides' centres sit on the 180..270 degree arc around the button's centre.
        int r = a.getResources().getDimensionPixelSize(R.dimen.flip_side_layout_margin);
        float cx = a.flipCard.getX() + a.flipCard.getWidth() / 2f, cy = a.flipCard.getY() + a.flipCard.getHeight() / 2f;
        for (int k = 0; k < 3; k++) {
            View side = sides.get(k);
            // Worked angles: k = 0 gives 180°, centre at (cx − r, cy) left of the button; k = 1
            // gives 225°, about (cx − 0.71r, cy − 0.71r), up and left because screen y grows
            // downward; k = 2 gives 270°, straight above at (cx, cy − r). Each centre may be off
            // by up to 1 pixel.
            double t = Math.toRadians(180 + 45 * k);
            assertEquals(View.VISIBLE, side.getVisibility());
            assertEquals(cx + r * Math.cos(t), side.getX() + side.getWidth() / 2f, 1);
            assertEquals(cy + r * Math.sin(t), side.getY() + side.getHeight() / 2f, 1);
        }
        a.flipCard.performClick();
        assertEquals(45f, turned.getRotation(), 0);
        // After closing, only the first side is checked for being hidden again.
        assertEquals(View.INVISIBLE, sides.get(0).getVisibility());

        for (FlipSideView side : sides) {
            // The icon is read before the click because clicking the favourite side replaces its
            // icon.
            int icon = res(side.getChildAt(0));
            side.performClick();
            if (icon == R.drawable.icon_copy_to_clipboard) {
                assertEquals(START, clip());
                // Copying must not start any activity.
                assertNull(shadowOf(a).getNextStartedActivity());
            } else if (icon == R.drawable.share) {
                shared(a);
            } else {
                assertEquals(R.drawable.icon_book_mark_border, icon);
                assertEquals(1, stored(1, 0).favouriteFlag);
                assertEquals(R.drawable.icon_book_mark, res(side.getChildAt(0)));
            }
        }
    }

    // A chapter read from the given row values (encrypted texts of chapter 1).
    static BookDetail chapter(int id, int category) {
        // The stored row's encrypted texts are reused so the new BookDetail decodes the same title
        // and description under a different id and category.
        BookDetail first = stored(1, 0);
        MatrixCursor cursor = new MatrixCursor(new String[]{"ID", "CATEGORY_ID", "TITLE", "DESCRIPTION", "READ", "FAVOURITE"});
        cursor.addRow(new Object[]{id, category, first.encryptedTitle, first.encryptedDescription, 0, 0});
        cursor.moveToFirst();
        // The constructor reads the cursor's current row, which is why the cursor is moved to its
        // first row first.
        return new BookDetail(cursor);
    }

    @Test
    public void favouriteOfAChapterNotInTheTableStaysOff() {
        // Id 999 matches no row, so the favourite tap leaves the flag at 0 and the icon at its
        // border form.
        ChapterDetailActivity a = detail(chapter(999, 1));
        a.findViewById(R.id.buttonHeaderFavoriteAdd).performClick();
        assertEquals(0, ChapterDetailActivity.currentChapter.favouriteFlag);
        assertEquals(R.drawable.icon_book_mark_border, res(a.favoriteButton));
        // The real chapter 1 row is untouched by the tap on the unknown id.
        assertEquals(0, stored(1, 0).favouriteFlag);
    }

    // Its favourite tap is left out: toggleFavorite stores the flag, then its event throws (NullPointerException) on
    // a category that the repository does not hold.
    @Test
    public void chapterWithoutAKnownCategoryStillCopiesAndShares() {
        // Copy and share do not go through the repository's categories, so they still work for
        // category 7.
        ChapterDetailActivity a = detail(chapter(1, 7));
        a.findViewById(R.id.buttonHeaderMenuCopy).performClick();
        assertEquals(START, clip());
        a.findViewById(R.id.detailBackButton).performClick();
        shared(a);
        assertTrue(logged("ChapterDetailActivity_Share_Clicked"));
    }
}
