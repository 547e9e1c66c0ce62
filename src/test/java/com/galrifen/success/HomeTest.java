/*
 * Covers the home screen reached through the real launcher start, and the screens it opens:
 * category cards, the side drawer and its menu grid, the rate guide and final rate dialogs, and
 * the first-run reminder prompt. launch starts the app the way AppLauncher does and consumes the
 * reminder prompt the first run opens, so next afterwards returns only intents the test itself
 * caused. next reads the application's queue of started intents, oldest first, which makes the
 * order of clicks and reads matter.
 */
package com.galrifen.success;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.books.BookRepository;
import app.theme.ThemeHelper;

import com.galrifen.success.reminder.DailyReminderEnableActivity;
import com.ht.commons.rate.FinalRateActivity;
import com.ht.commons.rate.RateGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class HomeTest extends AppTest {
    /**
     * Set by launch so tests can reach the home screen after launching.
     */
    MainActivity main;

    // Launches the app and takes the first-run prompt it starts.
    MainActivity launch() throws Exception {
        main = (MainActivity) AppLauncher.launch();
        // The first start of MainActivity opens the reminder prompt; reading it here keeps it out
        // of the queue that later next calls check.
        assertEquals(DailyReminderEnableActivity.class.getName(), next().getComponent().getClassName());
        return main;
    }

    Intent next() {
        // Read from the application's shadow, so starts made by any activity appear here.
        return shadowOf(app()).getNextStartedActivity();
    }

    // Starts the activity and clicks the view with that id.
    static Activity click(Class<? extends Activity> cls, Intent intent, int id) {
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        a.findViewById(id).performClick();
        return a;
    }

    static int res(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardTapOpensItsCategory() throws Exception {
        // The first card of the home list, taken from the list's first child.
        View card = ((ViewGroup) ((RecyclerView) launch().findViewById(R.id.rv)).list.getChildAt(0)).getChildAt(0);
        TextView name = card.findViewById(R.id.category_name);
        assertEquals("Business Tips", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        card.findViewById(R.id.cover).performClick();
        Intent intent = next();
        assertEquals(BookChapterActivity.class.getName(), intent.getComponent().getClassName());
        // The first card, Business Tips, carries category id 88, so cards follow list order rather
        // than ascending id.
        assertEquals(88, intent.getIntExtra("EXTRA_KEY_CATEGORY_ID", -1));
        assertTrue(logged("Home_Category_Clicked", "CATEGORY_NAME=Business Tips"));
    }

    @Test
    public void drawerOpensAndClosesFromMenuIconHomeRowAndBack() throws Exception {
        launch();
        View icon = main.findViewById(R.id.menu_icon);
        GridView grid = main.findViewById(R.id.menu_grid_view);
        icon.performClick();
        assertTrue(DrawerLayout.isDrawerOpen(grid));
        icon.performClick();
        assertFalse(DrawerLayout.isDrawerOpen(grid));
        icon.performClick();
        // Tapping the menu's first row closes the drawer without starting anything.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertFalse(DrawerLayout.isDrawerOpen(grid));
        icon.performClick();
        // With the drawer open, back only closes it; the second back finishes the home screen.
        main.onBackPressed();
        assertFalse(DrawerLayout.isDrawerOpen(grid));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        GridView grid = launch().findViewById(R.id.menu_grid_view);
        // Category ids expected for menu rows 1 to 6; -1 means the intent has no category extra
        // (getIntExtra's default), e.g. k = 6 reads ids[5] = -1, which opens the bookmarks list.
        int[] ids = {1, 2, 3, 5, 11, -1};
        for (int k = 1; k <= 9; k++) {
            grid.performItemClick(grid.getChildAt(k), k, k);
            Intent intent = next();
            // Rows 1 to 6 open chapter lists, row 7 a feedback mail, row 8 the privacy page, row 9
            // the rate guide.
            if (k <= 6) {
                assertEquals(BookChapterActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(ids[k - 1], intent.getIntExtra("EXTRA_KEY_CATEGORY_ID", -1));
            } else if (k == 7) {
                assertEquals("mailto:support@mail.example", intent.getDataString());
                assertEquals("Success Tips Feedback", intent.getStringExtra(Intent.EXTRA_SUBJECT));
            } else if (k == 8) {
                assertEquals("http://apps.example/privacy_policy.html", intent.getDataString());
            } else {
                assertEquals(RateGuideActivity.class.getName(), intent.getComponent().getClassName());
            }
        }
        // Row 10 is the reminder switch: its badge starts on, and each tap flips both the stored
        // setting and the badge.
        View row = grid.getChildAt(10);
        ImageView badge = row.findViewById(R.id.menu_badge);
        assertEquals(R.drawable.badge_on, res(badge));
        row.performClick();
        assertFalse(ThemeHelper.isReminderEnabled());
        assertEquals(R.drawable.badge_off, res(badge));
        row.performClick();
        assertTrue(ThemeHelper.isReminderEnabled());
        assertEquals(R.drawable.badge_on, res(badge));
        // Row 9 has no badge at all.
        assertEquals(View.GONE, grid.getChildAt(9).findViewById(R.id.menu_badge).getVisibility());
    }

    @Test
    public void categoryTitleWithoutMatchIsACardAndItsRowOpensNothing() throws Exception {
        // Renaming category 1 before launch leaves its menu row without a matching category, so
        // that row starts nothing; the home list then has 18 cards.
        BookRepository.getInstance().findCategory(1).name = "Quotes";
        GridView grid = launch().findViewById(R.id.menu_grid_view);
        assertEquals(18, ((RecyclerView) main.findViewById(R.id.rv)).list.getChildCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertNull(next());
    }

    @Test
    public void rateButtonAndRateDialogs() throws Exception {
        launch().findViewById(R.id.home_rate_btn).performClick();
        Intent guide = next();
        assertEquals(RateGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("feedback@apps.example", guide.getStringExtra("EXTRA_EMAIL"));
        assertEquals("Android Success Tips", guide.getStringExtra("EXTRA_SUBJECT"));
        assertEquals("Success Tips Feedback", guide.getStringExtra("EXTRA_BODY"));
        assertTrue(logged("Home_Rate_Clicked"));

        // Each click builds a new guide screen from the same intent: rate finishes it and opens
        // the final rate screen, OK finishes with no start, feedback opens a mail with the guide's
        // extras.
        Activity a = click(RateGuideActivity.class, guide, com.ht.commons.R.id.btn_rate_guide);
        assertTrue(a.isFinishing());
        assertEquals(FinalRateActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(click(RateGuideActivity.class, guide, com.ht.commons.R.id.btn_ok).isFinishing());
        assertNull(next());
        click(RateGuideActivity.class, guide, com.ht.commons.R.id.btn_feedback);
        Intent mail = next();
        assertEquals("mailto:feedback@apps.example", mail.getDataString());
        assertEquals("Android Success Tips", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Success Tips Feedback", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged("Guide_Rate_Dialog_Clicked", "type=Feedback"));

        assertTrue(click(FinalRateActivity.class, null, com.ht.commons.R.id.btn_later).isFinishing());
        assertNull(next());
        assertTrue(logged("Final_Rate_Dialog_Dismissed", "type=Later"));
        click(FinalRateActivity.class, null, com.ht.commons.R.id.btn_rate);
        String pkg = app().getPackageName();
        // Robolectric does not check that a started intent resolves by default, so the store-app
        // intent is recorded as is.
        assertEquals("market://details?id=" + pkg, next().getDataString());
        // Without a store app the web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // checkActivities(true) makes starting an intent no activity resolves throw; only the web
        // intent has a resolver, so the button ends up starting the web intent.
        shadowOf(app()).checkActivities(true);
        click(FinalRateActivity.class, null, com.ht.commons.R.id.btn_rate);
        assertEquals(web.getDataString(), next().getDataString());
        // The back key on the final rate screen logs the dismissal with type BackPress.
        Robolectric.setupActivity(FinalRateActivity.class).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("Final_Rate_Dialog_Dismissed", "type=BackPress"));
    }

    @Test
    public void firstRunPromptOpensOnceAndSetsTheReminder() throws Exception {
        launch();
        // A second MainActivity in the same app does not open the prompt again.
        Robolectric.setupActivity(MainActivity.class);
        assertNull(next());
        // No turns the reminder off and yes turns it on, and both finish the prompt.
        Activity prompt = click(DailyReminderEnableActivity.class, null, R.id.btn_no);
        assertTrue(prompt.isFinishing());
        assertFalse(ThemeHelper.isReminderEnabled());
        assertTrue(click(DailyReminderEnableActivity.class, null, R.id.btn_yes).isFinishing());
        assertTrue(ThemeHelper.isReminderEnabled());
    }
}
