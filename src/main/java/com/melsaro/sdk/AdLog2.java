package com.melsaro.sdk;

import android.util.Log;

/**
 * Log of the ad aggregator (BaseAd and its suppliers); written only in debug mode.
 */
public class AdLog2 {

    private static final String TAG = "AdvanceSDK";

    public static void AdvanceLog(String msg) {
        if (AdSdkConfig.getInstance().isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void AdvanceErr(String msg) {
        if (AdSdkConfig.getInstance().isDebug()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
