/*
 * Shows a final rating dialog, logs that it appeared, and logs Final_Rate_Dialog_Dismissed with a
 * type of Later, DoRate or BackPress for each way out. The rate button opens this app's store page
 * through a market URI, falling back to the web store page when no app handles that URI.
 */
package com.ht.commons.rate;

import app.core.AppUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ht.commons.R;

import java.util.HashMap;
import java.util.Map;

public class FinalRateActivity extends Activity implements OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_final_rate);
		findViewById(R.id.btn_later).setOnClickListener(this);
		findViewById(R.id.btn_rate).setOnClickListener(this);
		
		AppUtils.logEvent("Final_Rate_Alert_View_Shown");
	}
	
	@Override
	public void onClick(View v) {
        final Map<String, String> params = new HashMap<String, String>();
        int id = v.getId();
        if (id == R.id.btn_later) {
            params.put("type", "Later");
            AppUtils.logEventMap(params, "Final_Rate_Dialog_Dismissed");
        } else if (id == R.id.btn_rate) {
            params.put("type", "DoRate");
            AppUtils.logEventMap(params, "Final_Rate_Dialog_Dismissed");
            // getPackageName makes the link point at this app's own listing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack once left; MULTIPLE_TASK with
            // NEW_DOCUMENT opens it as a separate document task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles market URIs; the same listing opens over
                // HTTP instead.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        // Runs after every click, including views matching neither branch.
        finish();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs; returning the super result keeps the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Map<String, String> params = new HashMap<String, String>();
            params.put("type", "BackPress");
            AppUtils.logEventMap(params, "Final_Rate_Dialog_Dismissed");
        }
        return super.onKeyDown(keyCode, event);
    }
}
