/*
 * Shared base for the app's Robolectric tests: after every test it resets the static holders the
 * app and its libraries keep, so the next test's application start rebuilds them. It also offers
 * app() to reach the running application and logged() to search the analytics log lines
 * Robolectric captures.
 */
package com.galrifen.success;

import android.util.Log;

import app.books.BookRepository;
import app.chapters.GridImageAdapter;
import app.core.AnalyticsLogger;
import app.core.AppUtils;
import app.core.ConfigLoader;
import app.core.InterstitialLoader;
import app.core.PrefsStore;
import app.startup.ComponentInitializer;

import androidx.work.impl.WorkManagerImpl;

import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Base of the app's tests: the app's singletons outlive a Robolectric test, so each test leaves them cleared for
 * the next one's application start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void clearSingletons() {
        // Every assignment here puts a static back to the state a fresh process would have; a
        // holder left set would make the next test reuse an object bound to the previous test's
        // application.
        ConfigLoader.instance = null;
        PrefsStore.instance = null;
        // The database is closed before the reference is dropped, since after nulling the open
        // handle could no longer be reached; the null check covers tests in which no repository
        // was created.
        if (BookRepository.instance != null) {
            BookRepository.instance.database.close();
        }
        BookRepository.instance = null;
        AnalyticsLogger.instance = null;
        ComponentInitializer.instance = null;
        InterstitialLoader.instance = null;
        AppUtils.fromPlayStore = null;
        SuccessTipsApplication.isReady = false;
        ChapterDetailActivity.currentChapter = null;
        // Reset to 0 so a grid height computed for one test's screen is not carried into the next.
        GridImageAdapter.gridHeight = 0;
        WorkManagerImpl.instance = null;
        IronSource.bannerListener = null;
        IronSource.interstitialListener = null;
        IronSource.interstitialReady = false;
    }

    static SuccessTipsApplication app() {
        // The cast holds because Robolectric creates the application class the manifest names,
        // which is SuccessTipsApplication.
        return (SuccessTipsApplication) RuntimeEnvironment.getApplication();
    }

    // Whether the analytics stand-in logged the event (with the given parameter text, when one is given).
    static boolean logged(String event, String... params) {
        // Events are written under the tag FA as the event name followed by space-separated
        // key=value parts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            // The first token must equal the event exactly, so Test_Event does not match a line
            // for Test_Event2.
            if (item.msg.split(" ")[0].equals(event)) {
                boolean all = true;
                for (String param : params) {
                    // Each parameter is searched with a leading space and by substring, so a=1
                    // matches the line Test_Event a=1 and would also match a=10.
                    all &= item.msg.contains(" " + param);
                }
                if (all) {
                    return true;
                }
            }
        }
        // With no parameters, the first line carrying the event name already returns true; false
        // only when no line matched.
        return false;
    }
}
