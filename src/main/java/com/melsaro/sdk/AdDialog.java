package com.melsaro.sdk;

import android.app.Activity;
import android.app.Dialog;

/**
 * Full-screen translucent dialog that hosts an interstitial or splash view.
 */
public class AdDialog extends Dialog {

    public AdDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
    }
}
