/*
 * Builds the settings screen: the toolbar title gets the InknutAntiqua Bold face, and the back,
 * feedback, Facebook, privacy and share buttons get SettingsClickListener indexes 0 to 4. Restore
 * gets its own RestoreClickListener, and the theme icon gets index 5.
 */
package com.galrifen.success;

import app.core.AppUtils;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ht.commons.v2.BSV2InsetsActivity;

import app.theme.ThemeHelper;

import app.chapters.SettingsClickListener;
import app.chapters.RestoreClickListener;

public class SettingsActivity extends BSV2InsetsActivity {


    /**
     * The only view kept in a field; it is set in onCreate and shows the icon chosen from
     * ThemeHelper.isReminderEnabled.
     */
    public ImageView themeIcon;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.page_settings);

        TextView titleView = findViewById(R.id.toolbar_title);
        Boolean fromPlayStore = AppUtils.fromPlayStore;
        titleView.setTypeface(AppUtils.loadTypeface(
                SuccessTipsApplication.appContext,
                "fonts/InknutAntiqua-Bold.ttf"));

        findViewById(R.id.settingsBackButton).setOnClickListener(
                new SettingsClickListener(this, 0));
        findViewById(R.id.buttonFeedback).setOnClickListener(
                new SettingsClickListener(this, 1));
        findViewById(R.id.buttonFacebook).setOnClickListener(
                new SettingsClickListener(this, 2));
        findViewById(R.id.buttonPrivacy).setOnClickListener(
                new SettingsClickListener(this, 3));
        findViewById(R.id.buttonShare).setOnClickListener(
                new SettingsClickListener(this, 4));

        findViewById(R.id.buttonRestore).setOnClickListener(
                new RestoreClickListener());

        this.themeIcon = (ImageView) findViewById(R.id.themeIcon);
        // The icon's background reflects the reminder state only as read here at creation time.
        this.themeIcon.setOnClickListener(new SettingsClickListener(this, 5));
        // The day icon while the daily reminder is on, the moon otherwise.
        this.themeIcon.setBackgroundResource(ThemeHelper.isReminderEnabled() ? R.drawable.ic_white_day : R.drawable.ic_moon);
    }
}
