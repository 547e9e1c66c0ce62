/*
 * Tests CallbackHub, whose behaviour depends on the target object and the int given at
 * construction. The roles covered are window-inset listener, database configuration builder,
 * package-name and snapshot source, menu hover callback, task completion, settings-fetch
 * continuation, suspend runner and activity-result callback. Each test wraps a real or Robolectric
 * object and checks the effect on that object.
 */
package app.dispatch;

import static org.junit.Assert.*;
import android.app.Activity;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;
import androidx.activity.result.ActivityResult;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.callback.DatabaseCallback;
import app.core.*;
import app.coroutines.TaskContinuation;
import app.delegate.BottomSheetDelegate;
import app.flow.internal.SafeCollector;
import app.function.SuspendAction;
import app.menu.*;
import app.settings.SettingsFetchTask;
import app.support.SettingsSource;
import app.view.WindowInsetsCompat;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.galrifen.success.*;
import com.google.android.gms.tasks.*;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.*;

public class CallbackHubTest extends AppTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Wraps platform WindowInsets that carry only a top system-window inset.
     */
    static WindowInsetsCompat insets(int top) {
        return new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    /**
     * Runs r, requires it to throw IllegalArgumentException, and returns the message for
     * comparison.
     */
    static String error(ThrowingRunnable r) {
        return assertThrows(IllegalArgumentException.class, r).getMessage();
    }

    /**
     * A Continuation that stores each resumeWith result in got[0], so the test can read the last
     * Result synchronously.
     */
    static Continuation<Object> cont(Object[] got) {
        return new Continuation<>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                got[0] = result;
            }
        };
    }

    @Test
    public void kind1CoordinatorInsets() {
        var host = new CoordinatorLayout(ctx, null);
        var child = new View(ctx);
        child.setFitsSystemWindows(true);
        host.addView(child);
        var hub = new CallbackHub(host, 1);
        var top = insets(63);
        assertSame(top, hub.onApplyWindowInsets(host, top));
        // A non-zero top inset turns on the status-bar background, so the layout must draw and a
        // relayout is requested.
        assertTrue(host.lastInsets == top && host.drawStatusBarBackground && !host.willNotDraw() && host.isLayoutRequested());
        host.layout(0, 0, 10, 10);
        // After layout has cleared the request, equal insets keep the first stored object and
        // request no new layout.
        hub.onApplyWindowInsets(host, insets(63));
        assertFalse(host.lastInsets != top || host.isLayoutRequested());
        // A zero top inset turns the background off and sets willNotDraw again.
        hub.onApplyWindowInsets(host, insets(0));
        assertTrue(!host.drawStatusBarBackground && host.willNotDraw() && host.isLayoutRequested());
    }

    @Test
    public void statusGuardUnderActionMode() {
        var a = Robolectric.buildActivity(Activity.class).setup().get();
        var d = new BottomSheetDelegate();
        d.context = a;
        // Like AppCompat's sub-decor: consumes none of the top inset.
        d.subDecor = new FrameLayout(a) {
            protected boolean computeFitSystemWindows(Rect in, Rect out) {
                out.setEmpty();
                return false;
            }
        };
        d.subDecor.addView(d.modeView = new View(a), -1, 40);
        a.setContentView(d.subDecor);
        var hub = new CallbackHub(d, 0);
        var lp = (ViewGroup.MarginLayoutParams) d.modeView.getLayoutParams();
        // While the mode view is shown, the hub moves the 63 px top inset into that view's top
        // margin and returns insets with top 0. It also paints the status guard in
        // R.color.status_guard.
        assertEquals(0, hub.onApplyWindowInsets(d.subDecor, insets(63)).impl.getSystemWindowInsets().top);
        assertEquals(63, lp.topMargin);
        assertEquals(a.getColor(R.color.status_guard), ((ColorDrawable) d.statusGuard.getBackground()).getColor());
        // Hiding the mode view gives the 63 px back in the returned insets, clears the margin and
        // hides the guard.
        d.modeView.setVisibility(View.GONE);
        assertEquals(63, hub.onApplyWindowInsets(d.subDecor, insets(63)).impl.getSystemWindowInsets().top);
        assertEquals(0, lp.topMargin);
        assertEquals(View.GONE, d.statusGuard.getVisibility());
    }

    @Test
    public void buildMakesTheNoBackupHelper() {
        var callback = new DatabaseCallback(1) {
            public void onCreate(SQLiteDatabase db) {
            }

            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }
        };
        var hub = new CallbackHub(ctx, 0);
        var config = new ConfigBuilder(ctx, "k.db", callback, false);
        // Opening the helper for writing creates k.db in the no-backup directory.
        hub.build(config).getWritableDatabase().close();
        assertTrue(new File(ctx.getNoBackupFilesDir(), "k.db").exists());
        // With the context null and the other fields valid, the context message comes out.
        assertEquals("Must set a non-null context to create the configuration.", error(() -> new CallbackHub(null, 0).build(config)));
        // An empty name counts as missing.
        config.name = "";
        assertEquals("Must set a non-null database name to a configuration that uses the no backup directory.", error(() -> hub.build(config)));
        // The name is still empty at this point, yet the callback message wins, so the callback is
        // checked before the name.
        config.callback = null;
        assertEquals("Must set a callback to create the configuration.", error(() -> hub.build(config)));
    }

    @Test
    public void packageNameAndLiveSnapshot() {
        assertEquals(ctx.getPackageName(), new CallbackHub(new SettingsCache(ctx), 0).get());
        // The int-only constructor with 3 gives a set target. getSnapshot returns a read-only view
        // that still reflects later additions.
        var hub = new CallbackHub(3);
        var view = hub.getSnapshot();
        ((Set<Object>) hub.target).add("a");
        assertTrue(view.contains("a"));
        assertThrows(UnsupportedOperationException.class, () -> view.add("b"));
    }

    @Test
    public void hoverStepsAfter200msUnlessExited() {
        var d = new ActivityDispatcher();
        var menu = new TokenKey();
        var next = new QueuedMessage(new TokenKey());
        d.entries.add(new QueuedMessage(menu));
        d.entries.add(next);
        var hub = new CallbackHub(d, 0);
        var item = new DispatchArgs();
        // Hover enter schedules a step on the main looper 200 ms later. At 199 ms nothing has run;
        // at 200 ms the item is performed and the next queued entry is closed.
        hub.onItemHoverEnter(menu, item);
        var looper = Shadows.shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(199));
        assertFalse(item.performed);
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(item.performed && next.closed);
        item.performed = false;
        hub.onItemHoverEnter(menu, item);
        // Exit before the delay cancels the pending step, so even a second later the item is not
        // performed.
        hub.onItemHoverExit(menu, item);
        looper.idleFor(Duration.ofSeconds(1));
        assertFalse(item.performed);
    }

    @Test
    public void tasksReachCoroutineAndCallable() {
        Object[] got = new Object[1];
        // With a TaskContinuation target, onComplete resumes the coroutine. A success resumes with
        // the result, a failure with the task's own exception, and a cancellation with a
        // CancellationException.
        var hub = new CallbackHub(new TaskContinuation(cont(got)), 0);
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>(), canceled = new TaskCompletionSource<>();
        hub.onComplete(Tasks.forResult((Object) "r"));
        assertEquals("r", got[0]);
        var e = new Exception();
        failed.setException(e);
        hub.onComplete(failed.task);
        assertSame(e, ((Result.Failure) got[0]).exception);
        canceled.setCanceled();
        hub.onComplete(canceled.task);
        assertTrue(((Result.Failure) got[0]).exception instanceof CancellationException);
        // A Callable target used as a task Continuation yields the callable's value, whatever the
        // task's result was.
        assertEquals("v", Tasks.forResult((Object) null).continueWith(Runnable::run, new CallbackHub((Callable<Object>) () -> "v", 0)).getResult());
    }

    @Test
    public void settingsFetchUnlessRequestFails() throws Exception {
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // /ok answers 200 and any other path answers 500, both with the same JSON body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 500, 0);
            ex.getResponseBody().write("{\"cache_duration\":60}".getBytes());
            ex.close();
        });
        server.start();
        try {
            var url = "http://127.0.0.1:" + server.getAddress().getPort();
            var file = new File(ctx.getFilesDir(), "s.json");
            var fetch = new SettingsFetchTask(ctx, new AppData("id1"), new SettingsRequester(url + "/fail"), new SettingsSource(), new SettingsCache(file));
            var settings = (AtomicReference<?>) fetch.settings;
            var source = ((AtomicReference<TaskCompletionSource<?>>) fetch.settingsTask).get();
            var prefs = ctx.getSharedPreferences("com.google.firebase.crashlytics", 0);
            var hub = new CallbackHub(fetch, 0);
            // While the requester points at /fail, then leaves the file, the prefs, the settings
            // reference and the pending task untouched.
            hub.then((Object) null);
            assertTrue(!file.exists() && prefs.getAll().isEmpty() && settings.get() == null && !source.task.isComplete());
            fetch.requester = new SettingsRequester(url + "/ok");
            // After a 200 response the parsed settings are stored and complete the pending task.
            // They are written to the file with expires_at, and the instance id is saved under the
            // crashlytics prefs.
            hub.then((Object) null);
            var got = (AppSettings) settings.get();
            assertSame(got, source.task.getResult());
            assertEquals(got.expiresAtMillis, new JSONObject(Files.readString(file.toPath())).getLong("expires_at"));
            assertEquals("id1", prefs.getString("existing_instance_identifier", null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void runSuspendAlwaysReleases() {
        SafeCollector[] used = new SafeCollector[1];
        var hub = new CallbackHub((SuspendAction) (collector, k) -> {
            used[0] = (SafeCollector) collector;
            throw new IllegalStateException();
        }, 0);
        // The collector handed to the action must end up released even though the action throws.
        assertThrows(IllegalStateException.class, () -> hub.runSuspend((v, k) -> null, cont(new Object[1])));
        assertTrue(used[0].released);
    }

    // The receiver's code and error reason, and whether the activity finished.
    static List<Object> proxyResult(int resultCode, int billingCode) {
        var got = new ArrayList<>();
        var a = Robolectric.buildActivity(ProxyBillingActivityV2.class).create().get();
        a.n = new ResultReceiver(null) {
            protected void onReceiveResult(int code, Bundle extras) {
                got.addAll(List.of(code, extras.getInt("INTERNAL_LOG_ERROR_REASON", -1)));
            }
        };
        // The result intent carries the billing RESPONSE_CODE extra; the hub passes its outcome to
        // the activity's receiver n.
        new CallbackHub(a, 0).onActivityResult(new ActivityResult(resultCode, new Intent().putExtra("RESPONSE_CODE", billingCode)));
        got.add(a.isFinishing());
        return got;
    }

    @Test
    public void billingProxyResult() {
        // RESULT_OK (-1) with billing code 0 sends code 0 and no error reason, so the default -1
        // is read. RESULT_CANCELED (0) with code 1 sends 1 with reason 104. The activity finishes
        // in both cases.
        assertEquals(List.of(0, -1, true), proxyResult(-1, 0));
        assertEquals(List.of(1, 104, true), proxyResult(0, 1));
    }
}
