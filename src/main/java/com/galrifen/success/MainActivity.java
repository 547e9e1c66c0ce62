/*
 * Hosts HomeFragment as the main screen. The back button goes through the fragment back stack
 * first and then through the fragment's drawers. On creation, the user is sent to the daily
 * reminder setup when the stored flag is not set.
 */
package com.galrifen.success;

import app.core.PrefsStore;
import app.core.AppUtils;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galrifen.success.reminder.DailyReminderEnableActivity;
import com.ht.commons.v2.BSV2IronSourceActivity;

import app.chapters.HomeFragment;

public class MainActivity extends BSV2IronSourceActivity implements View.OnClickListener {
    public HomeFragment drawerFragment;


    @Override
    public final void onBackPressed() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            // With more than one back-stack entry, popBackStack with a null name and flag 1
            // (POP_BACK_STACK_INCLUSIVE) pops every entry at once rather than only the top one.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.getBackStackEntryCount();
                fragmentManager.popBackStack(null, 1);
            } else {
                HomeFragment homeFragment = drawerFragment;
                // Gravity.END is checked before Gravity.START.
                // super.onBackPressed runs only when neither check passes.
                View endDrawer = homeFragment.drawerLayout.findDrawerWithGravity(Gravity.END);
                if (endDrawer != null ? DrawerLayout.isDrawerOpen(endDrawer) : false) {
                    // Lock mode 0 is LOCK_MODE_UNLOCKED, so the end drawer can still be swiped
                    // open after it closes.
                    homeFragment.drawerLayout.setDrawerLockMode(0, Gravity.END);
                    homeFragment.drawerLayout.closeDrawer(Gravity.END);
                } else {
                    View startDrawer = homeFragment.drawerLayout.findDrawerWithGravity(Gravity.START);
                    if (startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false) {
                        homeFragment.drawerLayout.closeDrawer(Gravity.START);
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Does nothing; onCreate registers no view with this listener.
     */
    @Override
    public void onClick(View view) {

    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_layout);
        AppUtils.logEvent("MainActivity_Shown");

        this.drawerFragment = new HomeFragment();

        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragmentMainLayout, this.drawerFragment);
        // commitAllowingStateLoss lets the fragment be placed even if the activity state has
        // already been saved.
        beginTransaction.commitAllowingStateLoss();

        SharedPreferences preferences = PrefsStore.getInstance().prefs;
        // The reminder screen opens when there are no preferences or enable_daily_reminder_alert
        // is false; the flag is set to true first, so once it is stored, later launches skip the
        // screen.
        if (preferences != null ? !preferences.getBoolean("enable_daily_reminder_alert", false) : true) {
            PrefsStore.getInstance().putBoolean2("enable_daily_reminder_alert", true);
            startActivity(new Intent(this, DailyReminderEnableActivity.class));
        }
    }
}
