package com.obraren.business.utils;

import android.util.Log;

import com.melsaro.sdk.DebugConfig;

/**
 * Debug-only logging under one tag.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        if (DebugConfig.isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
