// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: its log, on only while logEnabled.
package com.melsaro.sdk;

import android.util.Log;

import java.util.Arrays;

public class SdkLog2 {

    public static boolean logEnabled;

    public static void e(String tag, String message) {
        if (logEnabled) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, Object... parts) {
        if (logEnabled) {
            Log.d(tag, Arrays.toString(parts));
        }
    }
}
