/*
 * Drives the daily reminder from both ends. Idling the main looper runs the scheduled work, which
 * seeds or checks the dl_show_time preference. NotificationPusher then starts
 * DailyReminderActivity with a category, question and answer as extras, and raises that category's
 * level. Tests move the default time zone to fake the hour, set preferences first, and then read
 * the preferences and the activities the application was asked to start. The last test opens the
 * daily screen directly and clicks its buttons.
 */
package com.galrifen.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import app.books.BookDetail;
import app.books.BookRepository;
import app.books.CategoryItem;
import app.chapters.NotificationPusher;
import app.core.PrefsStore;

import com.galrifen.success.reminder.DailyReminderActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ReminderTest extends AppTest {
    static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // setHour changes the JVM-wide default zone, so it is put back after every test for
        // whatever runs later.
        TimeZone.setDefault(ZONE);
    }

    // Moves the default time zone so that the wall clock reads the given hour now.
    static void setHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Java's % keeps the dividend's sign, hence the second modulo. With UTC at 20 and hour 12,
        // (-8 % 24 + 24) % 24 = 16, which the next line turns into GMT-8, so offsets stay within
        // -11 to +12.
        int offset = ((hour - utc) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
    }

    static SharedPreferences prefs() {
        return PrefsStore.getInstance().prefs;
    }

    static void runWork() {
        // Advances the main looper's clock by six hours and runs every task that falls due, so
        // delayed work gets its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6));
    }

    // The push picks a random category id; ids that getInstance leaves out end a try with nothing pushed.
    static Intent pushUntilShown() {
        // Work run earlier may already have started the activity, so that one is taken first.
        // After 50 empty tries, null is returned.
        Intent started = shadowOf(app()).getNextStartedActivity();
        for (int i = 0; started == null && i < 50; i++) {
            new NotificationPusher(1).run();
            started = shadowOf(app()).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void dueReminderOpensTheDailyScreenAndAdvancesTheLevel() {
        setHour(12);
        // Starting from 0, the noon run must store a positive show time.
        prefs().edit().putLong("dl_show_time", 0).apply();
        runWork();
        assertTrue(prefs().getLong("dl_show_time", 0) > 0);
        Intent started = pushUntilShown();
        assertEquals(DailyReminderActivity.class.getName(), started.getComponent().getClassName());
        String name = started.getStringExtra("EXTRA_KEY_category");
        CategoryItem category = null;
        // There is no break, so the last category with a matching name wins. If none matches,
        // category stays null and the getBooksByCategory call below throws.
        for (Object item : BookRepository.getInstance().categories) {
            if (((CategoryItem) item).name.equals(name)) {
                category = (CategoryItem) item;
            }
        }
        // One push raises the category's level from 0 to 1, and the tip shown must be the chapter
        // at index 1 of that category's books.
        assertEquals(1, prefs().getInt(name + "_level", 0));
        BookDetail chapter = (BookDetail) BookRepository.getInstance().getBooksByCategory(category.categoryId).get(1);
        assertEquals(chapter.getTitle(), started.getStringExtra("EXTRA_KEY_q"));
        assertEquals(chapter.getDescription(), started.getStringExtra("EXTRA_KEY_a"));
    }

    @Test
    public void firstRunOnlySeedsTheTime() {
        setHour(12);
        // With no show time stored, the first run only writes it and must open nothing.
        assertFalse(prefs().contains("dl_show_time"));
        runWork();
        assertTrue(prefs().contains("dl_show_time"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void nothingOpensWhenSwitchedOffOutOfHoursOrInUse() {
        prefs().edit().putLong("dl_show_time", 0).apply();
        setHour(12);
        prefs().edit().putBoolean("dl_e_reminder", false).apply();
        // Three runs with the show time at 0: switched off at noon, switched on but at hour 22,
        // then at noon after SCREEN_ON. None may change the show time or start an activity.
        runWork();
        prefs().edit().putBoolean("dl_e_reminder", true).apply();
        setHour(22);
        runWork();
        setHour(12);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        runWork();
        // SCREEN_ON sets isReady, and SCREEN_OFF clears it once the looper has idled.
        assertTrue(SuccessTipsApplication.isReady);
        assertEquals(0, prefs().getLong("dl_show_time", -1));
        assertNull(shadowOf(app()).getNextStartedActivity());
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SuccessTipsApplication.isReady);
    }

    @Test
    public void usedUpCategoriesAreSkipped() {
        for (Object item : BookRepository.getInstance().categories) {
            // Every level is set to 2 except Money Tips, so each push that succeeds must choose
            // Money Tips.
            prefs().edit().putInt(((CategoryItem) item).name + "_level", 2).apply();
        }
        prefs().edit().putInt("Money Tips_level", 0).apply();
        Intent started = pushUntilShown();
        assertEquals("Money Tips", started.getStringExtra("EXTRA_KEY_category"));
        assertEquals("Track spending", started.getStringExtra("EXTRA_KEY_q"));
    }

    @Test
    public void dailyScreenShowsTheTipAndItsButtonsAct() {
        Intent intent = new Intent(app(), DailyReminderActivity.class)
                .putExtra("EXTRA_KEY_category", "Money Tips")
                .putExtra("EXTRA_KEY_q", "Track <b>spending</b>")
                .putExtra("EXTRA_KEY_a", "Write it down.");
        // The question extra holds HTML, and the view must show it with the b tags removed.
        ActivityController<DailyReminderActivity> controller = Robolectric.buildActivity(DailyReminderActivity.class, intent).setup();
        DailyReminderActivity activity = controller.get();
        assertEquals("Money Tips", ((TextView) activity.findViewById(R.id.tv_daily_category)).getText().toString());
        assertEquals("Track spending", activity.questionView.getText().toString());
        assertEquals("Write it down.", activity.answerView.getText().toString());
        // A new intent to the running activity must refresh the question in place.
        controller.newIntent(new Intent(intent).putExtra("EXTRA_KEY_q", "Save first"));
        assertEquals("Save first", activity.questionView.getText().toString());
        activity.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_grow).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());

        // With no extras, the screen finishes at once, and an event named Daily_Refresh_NPE must
        // have been logged.
        DailyReminderActivity empty = Robolectric.buildActivity(DailyReminderActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertTrue(logged("Daily_Refresh_NPE"));
    }
}
