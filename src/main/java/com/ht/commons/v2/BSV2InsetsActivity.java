package com.ht.commons.v2;

import android.app.Activity;

/**
 * Base of the app's screens. With the target SDK at 34 the window keeps its content clear of the system bars
 * itself, so nothing more is done here.
 */
public class BSV2InsetsActivity extends Activity {
}
