/*
 * Tests several pieces under Robolectric. A share dialog starts an app call for result, and a
 * parameters provider builds the bundle for such a call. Making the dialog over a FragmentHost
 * registers a request callback. A text view picks a font by text style and draws an outline
 * stroke. A recorder notes which method a dynamic proxy received. Each test builds its objects
 * directly and reads the results through shadows or public fields.
 */
package com.galrifen.success;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.net.Uri;
import app.share.ShareDialogController;
import app.share.ShareParametersProvider;
import callbacks.RequestCallback;
import com.facebook.ads.internal.dynamicloading.MethodRecorder;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareContent;
import com.ht.commons.ui.CustomFontTextView;
import host.FragmentHost;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCanvas;

public class LibraryTest extends AppTest {
    @Test
    public void shareStartsAnAppCallWithTheContent() {
        // A bare activity run through setup gives its shadow a place to record
        // startActivityForResult calls.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri link = Uri.parse("https://x.org");
        ShareDialogController dialog = new ShareDialogController(activity, 77);
        dialog.show(new ShareContent(null));
        // Content whose link is null must start nothing, so the queue stays empty.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        dialog.show(new ShareContent(link));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(77, started.requestCode);
        assertEquals(link, started.intent.getParcelableExtra("com.facebook.platform.extra.LINK"));
        // 36 is the length of a UUID's standard string form: 32 hex digits and four hyphens.
        assertEquals(36, started.intent.getStringExtra("com.facebook.platform.extra.CALL_ID").length());
        AppCall call = new AppCall(77);
        ShareParametersProvider provider = new ShareParametersProvider(call, new ShareContent(link), false, 5);
        assertEquals(call.getCallId().toString(), provider.getParameters().getString("CALL_ID"));
        assertEquals(link, provider.getParameters().getParcelable("LINK"));
        try {
            new ShareDialogController(new FragmentHost(null), 78);
            // Making the controller over a FragmentHost must leave a RequestCallback for code 78
            // in the static map. The finally block clears that map so the entry cannot leak into
            // later tests in the same process.
            assertEquals(78, ((RequestCallback) CallbackManagerImpl.Companion.staticCallbacks.get(78)).requestCode);
        } finally {
            CallbackManagerImpl.Companion.staticCallbacks.clear();
        }
    }

    @Test
    public void customFontTextViewPicksFontAndDrawsOutline() {
        String[] styles = {"normal", "bold", "italic"};
        String[] fonts = {"OpenSans-Semibold", "InknutAntiqua-Bold", "InknutAntiqua-ExtraBold"};
        for (int i = 0; i < 3; i++) {
            CustomFontTextView view = new CustomFontTextView(app(), Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.fontBold, "fonts/InknutAntiqua-Bold.ttf")
                    .addAttribute(R.attr.fontItalic, "fonts/InknutAntiqua-ExtraBold.ttf")
                    .addAttribute(R.attr.fontRegular, "fonts/OpenSans-Semibold.ttf")
                    .addAttribute(R.attr.strokeColor, "#ff0000")
                    .addAttribute(R.attr.strokeWidth, i + "px")
                    .addAttribute(android.R.attr.textStyle, styles[i])
                    .addAttribute(android.R.attr.text, "Hi").build());
            // Index i ties the style to its font: normal uses fontRegular, bold uses fontBold and
            // italic uses fontItalic, so i = 2 expects fonts/InknutAntiqua-ExtraBold.ttf.
            assertEquals("fonts/" + fonts[i] + ".ttf", shadowOf(view.typeface).getFontDescription().getFamilyName());
            Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));
            view.draw(canvas);
            ShadowCanvas drawn = shadowOf(canvas);
            // A stroke width adds the outline under the text.
            assertEquals(i == 0 ? 1 : 2, drawn.getTextHistoryCount());
            Paint outline = drawn.getDrawnTextEvent(0).paint;
            // For i of 1 or 2, the first drawn text must be the red stroke of width i. For i = 0,
            // the only draw is the fill, so the condition must be false.
            assertEquals(i > 0, outline.getStyle() == Paint.Style.STROKE && outline.getColor() == Color.RED
                    && outline.getStrokeWidth() == i);
        }
    }

    @Test
    public void proxyRecordsTheMethod() throws Exception {
        MethodRecorder proxies = new MethodRecorder();
        ((Runnable) proxies.newProxy(Runnable.class)).run();
        // Calling run on the proxy must leave Runnable.run as the recorded method.
        assertEquals(Runnable.class.getMethod("run"), proxies.lastMethod);
    }
}
