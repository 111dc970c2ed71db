// Stand-in for the WS splash SDK's core framework (com.my.sxg.core_framework): its logger.
package com.my.sxg.core_framework.log;

import android.util.Log;

public class SdkLogger {

    private static final String TAG = "WSAdSdk";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
