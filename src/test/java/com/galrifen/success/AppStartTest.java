/*
 * Checks what the application's start leaves behind and the data layer beneath it: the config file
 * copied into app storage and parsed, one periodic reminder work request, analytics wiring, the
 * seeded category and chapter database, per-category level preferences and logged events. Each
 * test runs against the fresh application Robolectric creates, and AppTest resets the singletons
 * afterwards. The remote-config test serves an AES-encrypted body from a local HTTP server and
 * runs the fetch runnable on the test thread, so its effects are visible as soon as run returns.
 */
package com.galrifen.success;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.books.BookDetail;
import app.books.BookRepository;
import app.books.CategoryItem;
import app.core.AnalyticsLogger;
import app.core.AppUtils;
import app.core.ConfigLoader;
import app.core.PrefsStore;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;

import runnables.ConfigFetchRunnable;

import util.MapUtils;

public class AppStartTest extends AppTest {
    /**
     * Key paths into the nested config map: MapUtils.getInt follows them as
     * config["Data"]["ScheduleInterval"] and config["Data"]["DailyFactInterval"].
     */
    static final String[] SCHEDULE = {"Data", "ScheduleInterval"};
    static final String[] DAILY = {"Data", "DailyFactInterval"};

    @Test
    public void startCopiesAndReadsTheConfigAndEnqueuesTheReminder() {
        assertTrue(new File(app().getFilesDir(), "1.6").exists());
        Map config = ConfigLoader.getInstance().config;
        assertEquals(6, MapUtils.getInt(config, SCHEDULE));
        assertEquals(420, MapUtils.getInt(config, DAILY));
        assertEquals(1, WorkManagerImpl.getInstance().enqueued.size());
        WorkRequest request = (WorkRequest) WorkManagerImpl.getInstance().enqueued.get(0);
        assertTrue(request.tags.contains("reminder"));
        // The bundled ScheduleInterval of 6 becomes 6 × 3,600,000 = 21,600,000 ms on the work
        // spec, so the config value is counted in hours.
        assertEquals(6 * 3600000L, request.workSpec.intervalDuration);
        assertEquals(app(), AnalyticsLogger.getInstance().app);
        assertEquals(app(), AppUtils.analytics.app);
        assertTrue(app().inAppSkus.contains("success_pro"));
    }

    @Test
    public void remoteUpdateReplacesTheConfigAndADeadUrlKeepsIt() throws Exception {
        ConfigLoader loader = ConfigLoader.getInstance();
        byte[] body = encrypt("{\"Data\":{\"ScheduleInterval\":3,\"DailyFactInterval\":60}}");
        // Port 0 lets the OS pick a free port, which the test reads back through
        // getAddress().getPort() when it builds the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/conf", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            loader.sourcePath = "http://127.0.0.1:" + server.getAddress().getPort() + "/conf";
            // run is called directly rather than scheduled, so the assertions below see the
            // finished update without waiting.
            new ConfigFetchRunnable(loader, 6).run();
            assertEquals(3, MapUtils.getInt(loader.config, SCHEDULE));
            // The stored file holds the encrypted bytes exactly as served, not the decoded JSON.
            assertArrayEquals(body, Files.readAllBytes(new File(loader.configName).toPath()));

            // No context is registered for /missing, so the server answers 404 and the loader must
            // keep both the parsed config and the file from the first fetch.
            loader.sourcePath = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing";
            new ConfigFetchRunnable(loader, 6).run();
            // DailyFactInterval is still 60 from the first update rather than the bundled 420,
            // which shows the failed fetch left the remote values in place.
            assertEquals(60, MapUtils.getInt(loader.config, DAILY));
            assertArrayEquals(body, Files.readAllBytes(new File(loader.configName).toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void configRulesFallBackOnMissingParts() {
        // A path with no file yields null instead of throwing.
        assertNull(ConfigLoader.loadConfig(new File(app().getFilesDir(), "none").getPath()));
        try {
            // An empty Data map makes getInt throw some RuntimeException; the AssertionError on
            // the next line is an Error, so it escapes the catch and fails the test if nothing was
            // thrown.
            MapUtils.getInt(Map.of("Data", Map.of()), SCHEDULE);
            throw new AssertionError("no value expected");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void repositoryListsCategoriesAndStoresFlags() {
        BookRepository repository = BookRepository.getInstance();
        ArrayList<String> names = new ArrayList<>();
        for (Object item : repository.categories) {
            names.add(((CategoryItem) item).name);
        }
        // The seeded table holds 22 categories, listed in table order with Business Tips first.
        assertEquals(22, names.size());
        assertEquals("Business Tips", names.get(0));
        assertTrue(names.contains("Law Of Attraction Tips"));
        // Id 14 lies inside the range of seeded ids yet has no row, so findCategory returns null
        // both for gaps and for ids past the end such as 999.
        assertNull(repository.findCategory(14));
        assertNull(repository.findCategory(999));
        assertTrue(repository.getBooksByCategory(999).isEmpty());

        ArrayList chapters = repository.getBooksByCategory(1);
        assertEquals(3, chapters.size());
        BookDetail first = (BookDetail) chapters.get(0);
        assertEquals("Start small", first.getTitle());
        assertTrue(first.getDescription().startsWith("Every big success"));
        first.readFlag = 1;
        first.favouriteFlag = 1;
        // updateBook returns the number of rows changed; 1 means the chapter's ID matched exactly
        // one stored row.
        assertEquals(1, repository.updateBook(first));
        BookDetail again = (BookDetail) repository.getBooksByCategory(1).get(0);
        assertEquals(1, again.readFlag);
        assertEquals(1, again.favouriteFlag);
        // Reading the raw column shows the title is stored encrypted; BookDetail keeps that stored
        // form in encryptedTitle next to the decoded title. The empty-string concatenation turns
        // the int id into the selection argument.
        Cursor cursor = repository.database.rawQuery("select TITLE from BOOK_DETAILS where ID = ?", new String[]{"" + first.id});
        cursor.moveToFirst();
        assertEquals(first.encryptedTitle, cursor.getString(0));
        cursor.close();
    }

    @Test
    public void preferencesKeepTheLevels() {
        CategoryItem item = BookRepository.getInstance().findCategory(1);
        assertEquals(0, item.loadLevel());
        // The level key is the category name plus _level, and category 1 is Success Quotes; apply
        // updates the in-memory preferences at once, so loadLevel sees 2 without a commit.
        PrefsStore.getInstance().prefs.edit().putInt("Success Quotes_level", 2).apply();
        assertEquals(2, item.loadLevel());
    }

    @Test
    public void eventsReachTheAnalyticsLog() {
        // Setting up MainActivity is what logs MainActivity_Shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(logged("MainActivity_Shown"));
        // Arguments after the event name are read as key/value pairs; the trailing b has no value,
        // and the next assertions show it is left out of the logged line while a=1 is kept.
        AppUtils.logEvent("Test_Event", "a", "1", "b");
        assertTrue(logged("Test_Event", "a=1"));
        assertFalse(logged("Test_Event", "b="));
    }

    static byte[] encrypt(String json) throws Exception {
        // The update only takes effect if the loader can decrypt this body, so the transform name
        // and key bytes here have to agree with what it decrypts with.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES"));
        return cipher.doFinal(json.getBytes("UTF-8"));
    }
}
