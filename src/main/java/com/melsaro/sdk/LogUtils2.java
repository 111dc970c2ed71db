package com.melsaro.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Log and toast of the HongYi engine; both are silent unless AdLoader's debug mode is on.
 */
public class LogUtils2 {

    private static final String TAG = "HytechAd";

    public static void log(String msg) {
        if (AdLoader.isDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void toast(Context context, String msg) {
        if (AdLoader.isDebug() && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
