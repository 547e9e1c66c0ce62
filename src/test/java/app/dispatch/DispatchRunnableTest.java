/*
 * Tests DispatchRunnable, whose code argument picks what run does with its target and two
 * arguments. The codes cover completing a task around an intent handler, billing queries through
 * reflection proxies, completing a task from a TaskSource, the login code exchange, and a series
 * of ad SDK forwards. The static fields written by those forwards are reset after each test.
 */
package app.dispatch;

import static org.junit.Assert.*;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import com.facebook.login.*;
import com.galrifen.success.AppTest;
import com.google.android.gms.tasks.*;
import com.ironsource.*;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.*;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.*;
import com.unity3d.mediation.*;
import guard.CrashReporter;
import proxy.*;
import tasks.TaskSource;
import java.util.concurrent.*;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DispatchRunnableTest extends AppTest {
    /**
     * query hands params straight to the listener, so the billing result arrives synchronously;
     * newBuilder gives the builder invoker a StringBuilder.
     */
    public static class Client {
        public void query(Object params, Consumer<Object> listener) {
            listener.accept(params);
        }

        public static StringBuilder newBuilder() {
            return new StringBuilder();
        }
    }

    @After
    public void clear() {
        // Clears the disabled set and every static field that codes 6 onward write, so values do
        // not carry over between tests.
        CrashReporter.disabled.clear();
        ck.r = ck.b = j4.c.c = lk.q = lk.i = nk.d = pi.c = q5.G = w4.b = w6.b = wl.Q = null;
    }

    static void run(Object target, Object first, Object second, int code) {
        new DispatchRunnable(target, first, second, code).run();
    }

    @Test
    public void code0AlwaysCompletes() {
        var intent = new Intent();
        Intent[] got = new Intent[1];
        var tcs = new TaskCompletionSource<>();
        IntentHandler handler = i -> {
            got[0] = i;
            throw new IllegalStateException();
        };
        // The handler's exception still reaches the caller, yet the task ends successful.
        assertThrows(IllegalStateException.class, () -> run(handler, intent, tcs, 0));
        assertTrue(got[0] == intent && tcs.task.isSuccessful());
    }

    @Test
    public void codes1And2QueryUnlessDisabled() throws Exception {
        var one = new ProxyInvoker();
        var two = new ProxyBuilderInvoker();
        // Both invokers call Client.query with a Consumer proxy as the listener.
        for (ProxyInvoker p : new ProxyInvoker[]{one, two}) {
            p.listenerClass = Consumer.class;
            p.targetClass = Client.class;
            p.targetMethod = Client.class.getMethod("query", Object.class, Consumer.class);
            p.client = new Client();
        }
        // Code 2 builds its params first: newBuilder gives an empty StringBuilder, append("inapp")
        // is applied, and toString yields "inapp".
        two.paramsClass = Client.class;
        two.builderClass = StringBuilder.class;
        two.newBuilderMethod = Client.class.getMethod("newBuilder");
        two.builderSetMethod = StringBuilder.class.getMethod("append", String.class);
        two.buildMethod = StringBuilder.class.getMethod("toString");
        int[] runs = {0};
        Runnable next = () -> runs[0]++;
        var subs = new ProxyArgs("subs");
        var inapp = new ProxyArgs("inapp");
        // The listener proxy stores the callback arguments in the ProxyArgs and runs next, so
        // result[0] is the params given to query.
        run(one, subs, next, 1);
        run(two, inapp, next, 2);
        assertEquals("subs", subs.result[0]);
        assertEquals("inapp", inapp.result[0]);
        CrashReporter.disabled.add(ProxyInvoker.class);
        CrashReporter.disabled.add(ProxyBuilderInvoker.class);
        run(one, subs, next, 1);
        run(two, inapp, next, 2);
        // runs stays at 2 from the first two calls, so a disabled invoker neither queries nor runs
        // next.
        assertEquals(2, runs[0]);
    }

    @Test
    public void code3CompletesFromTheTask() throws Exception {
        var service = Executors.newSingleThreadExecutor();
        var ok = new TaskCompletionSource<>();
        var thrown = new TaskCompletionSource<>();
        var e = new Exception();
        // Code 3 calls the TaskSource on the given executor. It completes the source with the
        // returned task's result, or with the exception the call threw.
        run((TaskSource) () -> Tasks.forResult("r"), service, ok, 3);
        run((TaskSource) () -> {
            throw e;
        }, service, thrown, 3);
        service.shutdown();
        // Waiting for the executor to stop ensures both sources are complete before their results
        // are read.
        assertTrue(service.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals("r", ok.task.getResult());
        assertSame(e, thrown.task.getException());
    }

    @Test
    public void codes4And5LoginExchange() {
        var r = new LoginClient.Request();
        var code = new Bundle();
        var error = new Bundle();
        code.putString("code", "c");
        error.putInt("error_code", 190);
        error.putString("error_type", "OAuth");
        error.putString("error_message", "gone");
        var tab = new CustomTabLoginMethodHandler();
        // Code 4 stores the bundle on success; with a null bundle it records an error carrying
        // that message.
        run(tab, r, code, 4);
        assertTrue(tab.values == code && tab.error == null);
        run(tab, r, null, 4);
        assertEquals("No code in the login result", tab.error.getMessage());
        var app = new NativeAppLoginMethodHandler();
        run(app, r, code, 5);
        assertTrue(app.values == code && app.error == null);
        // Code 5 copies error_type, error_message and error_code, as a string, from an error
        // bundle; a null bundle yields only the message.
        run(app, r, error, 5);
        assertArrayEquals(new String[]{"OAuth", "gone", "190"}, app.error);
        run(app, r, null, 5);
        assertArrayEquals(new String[]{null, "No code in the login result", null}, app.error);
    }

    @Test
    public void codes6AndOnForwardToAds() {
        var a = Robolectric.buildActivity(Activity.class).get();
        var c = new ck();
        var l = new lk();
        var info = new LevelPlayAdInfo();
        // Each row is target, first and second for one code from 6 to 16, in the same order as the
        // static fields checked below.
        Object[][] calls = {{c, new LevelPlayAdError(), info}, {c, a, "p"}, {new j4(), "n", new j4.d()},
                {new IronSourceError(1, "m"), l, info}, {l, "p", a}, {a, new LevelPlayInitRequest(), new LevelPlayInitListener() {}},
                {new InitRequest(), a, new InitListener() {}}, {new q5(), new View(a), new FrameLayout.LayoutParams(1, 1)},
                {new w4(), new ImpressionDataListener() {}, new ImpressionData()}, {new w6(), new mi(), new jf()},
                {new wl(), new AdapterNativeAdData(), new AdapterNativeAdViewBinder()}};
        for (int i = 0; i < calls.length; i++) {
            run(calls[i][0], calls[i][1], calls[i][2], 6 + i);
        }
        // Each code stores its three values as an array in one static field, so every row must
        // match its field.
        assertArrayEquals(calls, new Object[][]{ck.r, ck.b, j4.c.c, lk.q, lk.i, nk.d, pi.c, q5.G, w4.b, w6.b, wl.Q});
    }
}
