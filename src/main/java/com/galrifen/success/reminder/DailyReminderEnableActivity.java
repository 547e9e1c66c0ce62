/*
 * Shows a two-button prompt and hands each click to DailyReminderEnableClickListener, index 0 for
 * the yes button and 1 for no; the listener holds all behavior.
 */
package com.galrifen.success.reminder;

import android.os.Bundle;

import com.galrifen.success.R;
import com.ht.commons.v2.BSV2InsetsActivity;

import listener.DailyReminderEnableClickListener;

public class DailyReminderEnableActivity extends BSV2InsetsActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reminder_continue);
        findViewById(R.id.btn_yes).setOnClickListener(new DailyReminderEnableClickListener(this,0));
        findViewById(R.id.btn_no).setOnClickListener(new DailyReminderEnableClickListener(this, 1));
    }
}
