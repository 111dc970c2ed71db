package com.melsaro.sdk;

import android.util.Log;

/**
 * Error log of the base network code; written only in debug.
 */
public class Logger2 {

    public static void e(String tag, String msg) {
        if (DebugConfig.isDebug()) {
            Log.e(tag, msg);
        }
    }
}
