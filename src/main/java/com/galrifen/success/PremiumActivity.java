/*
 * Shows the premium purchase screen with two buttons, each wired to a PremiumClickListener with
 * this activity and index 0 or 1. Both buttons get the same InknutAntiqua ExtraBold typeface,
 * loaded through AppUtils.loadTypeface with the application context.
 */
package com.galrifen.success;

import app.core.AppUtils;

import android.os.Bundle;
import android.widget.TextView;

import com.ht.commons.v2.BSV2InsetsActivity;

import app.chapters.PremiumClickListener;

public class PremiumActivity extends BSV2InsetsActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.page_premium);

        TextView buttonGoogle = findViewById(R.id.button_google);
        buttonGoogle.setOnClickListener(
                new PremiumClickListener(this, 0));
        TextView buttonPaypal = findViewById(R.id.button_paypal);
        buttonPaypal.setOnClickListener(
                new PremiumClickListener(this, 1));

        buttonGoogle.setTypeface(AppUtils.loadTypeface(SuccessTipsApplication.appContext, "fonts/InknutAntiqua-ExtraBold.ttf"));
        buttonPaypal.setTypeface(AppUtils.loadTypeface(SuccessTipsApplication.appContext, "fonts/InknutAntiqua-ExtraBold.ttf"));
    }
}
