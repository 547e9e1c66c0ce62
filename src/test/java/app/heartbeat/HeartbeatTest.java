/*
 * Tests HeartbeatController and HeartbeatTask on Robolectric storage. It covers the once-a-day
 * status, which stored dates go into a submitted payload, the locked-user case, and that the keys
 * task writes changed user keys once.
 */
package app.heartbeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import agent.AgentInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;
import android.util.Base64;
import app.dispatch.ConfigBuilder;
import com.galrifen.success.AppTest;
import java.io.*;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.atomic.*;
import java.util.zip.GZIPInputStream;
import metadata.KeyValueMap;
import metadata.MetadataStore;
import metadata.UserMetadata;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HeartbeatTest extends AppTest {
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("hb", 0);
    /**
     * The agent string "ua" is also the preferences key whose set holds the dates. Runnable::run
     * executes tasks inline, so their results are ready at once.
     */
    HeartbeatController hb = new HeartbeatController(app, "hb", Set.of("p"), () -> (AgentInfo) () -> "ua", Runnable::run);

    String payload() throws Exception {
        // Decodes the submitted string from Base64 and gunzips it into JSON text.
        byte[] zip = Base64.decode((String) hb.submitHeartbeatTask().getResult(), 11);
        return new String(new GZIPInputStream(new ByteArrayInputStream(zip)).readAllBytes(), "UTF-8");
    }

    @Test
    public void statusOnceADayAndPayloadOfPastDays() throws Exception {
        String today = HeartbeatStorage.day(System.currentTimeMillis());
        // The first check of the day returns 3 and a second check on the same day returns 1.
        assertEquals(3, hb.checkHeartbeatStatus());
        assertEquals(1, hb.checkHeartbeatStatus());
        prefs.edit().putStringSet("ua", Set.of("2020-01-02")).commit();
        hb.submitHeartbeatIfNeeded();
        assertEquals(Set.of("2020-01-02", today), prefs.getStringSet("ua", null));
        // The payload lists only past dates, and submitting drops them from the set, leaving
        // today, so the next payload is empty.
        assertEquals("{\"heartbeats\":[{\"agent\":\"ua\",\"dates\":[\"2020-01-02\"]}],\"version\":\"2\"}", payload());
        assertEquals(Set.of(today), prefs.getStringSet("ua", null));
        assertEquals("{\"heartbeats\":[],\"version\":\"2\"}", payload());
    }

    @Test
    public void lockedUserGetsNothing() throws Exception {
        // With the user locked, submitting records nothing and the task yields an empty string,
        // leaving the stored dates as they were.
        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(false);
        prefs.edit().putStringSet("ua", Set.of("2020-01-02")).commit();
        hb.submitHeartbeatIfNeeded();
        assertEquals("", hb.submitHeartbeatTask().getResult());
        assertEquals(Set.of("2020-01-02"), prefs.getStringSet("ua", null));
    }

    @Test
    public void keysTaskWritesChangedKeysOnce() throws Exception {
        ConfigBuilder config = new ConfigBuilder(app, "n", null, false);
        KeyValueMap keys = new KeyValueMap();
        keys.keys.put("k", "v");
        config.taskRef = new AtomicReference("task");
        // A mark of true flags the keys as changed, so the task has something to write.
        config.dataRef = new AtomicMarkableReference(keys, true);
        UserMetadata writer = new UserMetadata();
        writer.store = new MetadataStore(app.getFilesDir());
        writer.sessionId = "s1";
        config.writer = writer;
        // The task writes the keys to the session's keys file and clears taskRef.
        new HeartbeatTask(config, 2).call();
        File file = new File(app.getFilesDir(), "s1keys");
        assertEquals("{\"k\":\"v\"}", Files.readString(file.toPath()));
        assertNull(((AtomicReference) config.taskRef).get());
        file.delete();
        // A second run does not write the file again.
        new HeartbeatTask(config, 2).call();
        assertFalse(file.exists());
    }
}
