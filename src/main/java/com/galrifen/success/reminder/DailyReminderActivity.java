/*
 * Shows a category, question and answer taken from intent extras, rendering question and answer as
 * HTML in custom typefaces, with a slide-up entry and slide-down exit. onCreate binds the views
 * and listeners and then calls loadContent; onNewIntent swaps in the new intent and reloads, so a
 * running instance shows the latest content. The exiting flag makes repeated finish calls close
 * the screen only once.
 */
package com.galrifen.success.reminder;

import app.core.AppUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.galrifen.success.R;
import com.galrifen.success.SuccessTipsApplication;
import com.ht.commons.v2.BSV2InsetsActivity;

import listener.DailyReminderClickListener;

public class DailyReminderActivity extends BSV2InsetsActivity {

    public String question;
    public String answer;

    //region Views
    public TextView categoryView;
    public TextView questionView;
    public TextView answerView;
    //endregion

    public boolean exiting = false;

    @Override
    public void finish() {
        // A second call, for example from loadContent's failure path plus a click, returns here so
        // super.finish and the exit animation run once; the flag is never reset.
        if (exiting) {
            return;
        }
        exiting = true;
        super.finish();
        overridePendingTransition(0, R.anim.anim_slide_out_down);
    }

    public void loadContent() {
        try {
            // If the intent has no extras, getExtras() returns null and the resulting
            // NullPointerException is handled by the catch below.
            question = getIntent().getExtras().getString("EXTRA_KEY_q");
            answer = getIntent().getExtras().getString("EXTRA_KEY_a");
            String category = getIntent().getExtras().getString("EXTRA_KEY_category");
            categoryView.setText(category);
            // Question and answer are parsed as HTML markup, while the category is shown as plain
            // text.
            questionView.setText(Html.fromHtml(question));
            answerView.setText(Html.fromHtml(answer));

        } catch (Exception e) {
            // On any failure the event is logged and the screen closes instead of showing empty or
            // stale views.
            AppUtils.logEvent("Daily_Refresh_NPE");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked only below Android O; from O on no orientation is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Matches the slide-down exit set in finish.
        overridePendingTransition(R.anim.anim_slide_in_up, 0);

        setContentView(R.layout.activity_daily_reminder);

        categoryView = findViewById(R.id.tv_daily_category);
        categoryView.setTypeface(AppUtils.loadTypeface(SuccessTipsApplication.appContext, "fonts/InknutAntiqua-ExtraBold.ttf"));
        questionView = findViewById(R.id.tv_daily_question);
        questionView.setTypeface(AppUtils.loadTypeface(SuccessTipsApplication.appContext, "fonts/InknutAntiqua-ExtraBold.ttf"));
        answerView = findViewById(R.id.tv_daily_answer);
        answerView.setTypeface(AppUtils.loadTypeface(SuccessTipsApplication.appContext, "fonts/OpenSans-Semibold.ttf"));

        // Each button gets a DailyReminderClickListener bound to this activity with a distinct
        // index, 0, 1 or 2.
        findViewById(R.id.iv_close).setOnClickListener(new DailyReminderClickListener(this, 0));
        findViewById(R.id.iv_settings).setOnClickListener(new DailyReminderClickListener(this, 1));
        findViewById(R.id.tv_grow).setOnClickListener(new DailyReminderClickListener(this, 2));

        // Must run after the views are found, or setText would hit null fields.
        loadContent();
    }

    /**
     * Takes the new intent and rebinds the views from it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent inside loadContent would still return the old intent and
        // reload the old extras.
        setIntent(intent);
        loadContent();
    }
}
