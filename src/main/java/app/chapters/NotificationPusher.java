/*
 * Picks and shows a daily reminder when run with any kind other than 0; kind 0 returns without
 * doing anything. It draws random categories until one still has an entry past its saved level,
 * then bumps that level in preferences. It then starts DailyReminderActivity with the entry's
 * title, description and category name as extras. A successful start and each failure path log
 * their own analytics event.
 */
package app.chapters;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import app.books.BookDetail;
import app.books.BookRepository;
import app.books.CategoryItem;
import app.core.AppUtils;
import app.core.PrefsStore;
import app.text.StringHelper;

import com.galrifen.success.SuccessTipsApplication;
import com.galrifen.success.reminder.DailyReminderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class NotificationPusher implements Runnable {
    public final int kind;

    public NotificationPusher(int kind) {
        this.kind = kind;
    }

    private final void noop() {}

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                break;
            default:
                Intent intent = new Intent(SuccessTipsApplication.appContext, DailyReminderActivity.class);
                BookRepository repository = BookRepository.getInstance();
                int i = 0;
                BookDetail bookDetail = null;
                // Picks a random category that still has entries left, giving up after 100 tries
                while(true) {
                    ++i;
                    // Each try draws an index from 0 to 26 into BookRepository.categoryIds; tries
                    // are independent, so the same category can come up again.
                    int nextInt = new Random().nextInt(27);
                    int[] categoryIds = BookRepository.categoryIds;
                    CategoryItem findCategory = repository.findCategory(categoryIds[nextInt]);
                    // The check follows the increment, so 100 tries run and the loop stops on the
                    // 101st. It also stops at once if the drawn id has no category, and either way
                    // bookDetail stays null.
                    if(findCategory == null || i > 100) {
                        break;
                    }
                    ArrayList booksByCategory = repository.getBooksByCategory(categoryIds[nextInt]);
                    // A category is used up once its level reaches the last index: with 5 entries,
                    // a level of 4 or more skips it and draws again.
                    if(booksByCategory.size() - 1 <= findCategory.loadLevel()) {
                        continue;
                    }
                    if(findCategory.loadLevel() < booksByCategory.size() - 1) {
                        // The advanced level is stored under the category's name plus
                        // "_level". Without prefs it is not saved.
                        int loadLevel = findCategory.loadLevel() + 1;
                        PrefsStore instance = PrefsStore.getInstance();
                        StringBuilder sb = new StringBuilder();
                        String key = StringHelper.concat(findCategory.name, "_level", sb);
                        SharedPreferences sharedPreferences = instance.prefs;
                        if(sharedPreferences != null) {
                            sharedPreferences.edit().putInt(key, loadLevel).apply();
                        }
                    }
                    // The entry is taken at whatever loadLevel() returns after the save above.
                    bookDetail = (BookDetail) booksByCategory.get(findCategory.loadLevel());
                    break;
                }
                // Reached when the loop gave up or drew an unknown category id.
                if(bookDetail == null) {
                    AppUtils.logEvent("Nothing_To_Push");
                    return;
                }
                intent.putExtra("EXTRA_KEY_q", bookDetail.getTitle());
                intent.putExtra("EXTRA_KEY_a", bookDetail.getDescription());
                intent.putExtra("EXTRA_KEY_category", BookRepository.getInstance().findCategory(bookDetail.categoryId).name);
                // Needed because the activity is started from the application context, not from an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bookDetail.getTitle();
                // A failure to start the activity is logged and swallowed rather than passed up
                // out of run.
                try {
                    SuccessTipsApplication.appContext.startActivity(intent);
                    HashMap hashMap = new HashMap();
                    hashMap.put("OS_Version", "" + Build.VERSION.SDK_INT);
                    AppUtils.logEventMap(hashMap, "Daily_Reminder_Pushed");
                    return;
                } catch(Exception e) {
                    AppUtils.logEvent("Start_Activity_Failed");
                    return;
                }
        }
    }
}
