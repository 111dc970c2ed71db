package com.melsaro.sdk;

import android.util.DisplayMetrics;

/**
 * dp, sp and px conversions on the application's display metrics.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return AppHelper.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * metrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }
}
