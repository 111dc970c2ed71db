package com.melsaro.sdk;

import android.view.View;

/**
 * Forwards a tap on some part of an ad layout to the view that is registered as the ad's click
 * view.
 */
public class ClickHelper {

    private ClickHelper() {
    }

    public static void performClick(View clickView) {
        if (clickView != null) {
            clickView.performClick();
        }
    }
}
