/*
 * Shows a guide dialog with three buttons; each click logs Guide_Rate_Dialog_Clicked with a type
 * and then closes the screen. Rate opens FinalRateActivity and Feedback sends an email built from
 * the extras read in onCreate. finish is guarded so it runs once and slides the screen out
 * downward.
 */
package com.ht.commons.rate;

import app.core.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ht.commons.R;

import java.util.HashMap;
import java.util.Map;

public class RateGuideActivity extends Activity implements OnClickListener{

	public String email;
	public String subject;
	public String body;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure while building the layout or reading extras closes the screen.
		try {
			setContentView(R.layout.dialog_rate_guide);
			findViewById(R.id.btn_feedback).setOnClickListener(this);
			findViewById(R.id.btn_ok).setOnClickListener(this);
			findViewById(R.id.btn_rate_guide).setOnClickListener(this);

			Bundle bundle = getIntent().getExtras();
			// With no extras, email, subject and body stay null and are passed that way to
			// sendFeedbackEmail.
			if(bundle != null){
				email = bundle.getString("EXTRA_EMAIL");
				subject = bundle.getString("EXTRA_SUBJECT");
				body = bundle.getString("EXTRA_BODY");
			}
		} catch (Exception e) {
			finish();
		}
	}

    public boolean exiting = false;
    @Override
    public void finish() {
        // Repeated finish calls return early so the exit animation plays once.
        if(exiting){
            return;
        }
        exiting = true;
        super.finish();
        overridePendingTransition(0,R.anim.anim_slide_out_down);
    }

	@Override
	public void onClick(View v) {
        final Map<String, String> params = new HashMap<String, String>();
        int id = v.getId();
        if (id == R.id.btn_rate_guide) {
            params.put("type", "Rate for us");
            AppUtils.logEventMap(params, "Guide_Rate_Dialog_Clicked");
            // The rate dialog is started before finish below, so it opens as this guide closes.
            startActivity(new Intent(RateGuideActivity.this, FinalRateActivity.class));
        } else if (id == R.id.btn_ok) {
            params.put("type", "OK");
            AppUtils.logEventMap(params, "Guide_Rate_Dialog_Clicked");
        } else if (id == R.id.btn_feedback) {
            params.put("type", "Feedback");
            AppUtils.logEventMap(params, "Guide_Rate_Dialog_Clicked");
            AppUtils.sendFeedbackEmail(RateGuideActivity.this, email, subject, body);
        }
        // Every click closes the guide, whichever button was pressed.
        finish();
	}
}
