/*
 * Static logging front end. Each call passes the message to LogCollector for possible upload and
 * mirrors it to logcat when the SDK is in debug mode. A null tag becomes xmscenesdk. The string
 * forms drop null messages, and the Exception and Error forms forward only non-empty messages.
 */
package com.melsaro.sdk;

import android.text.TextUtils;
import android.util.Log;

public class SdkLog {
    private static final String DEFAULT_TAG = "xmscenesdk";
    /**
     * Read once when the class loads, so a later change to the SDK's debug flag is not seen here.
     */
    private static final boolean DEBUG_ENABLED = SceneAdSdk.isDebug();

    /**
     * In debug, the message is logged at error level, or the stack trace is printed when the
     * message is null.
     */
    public static void loge(String tag, Exception e) {
        if (tag == null) tag = DEFAULT_TAG;
        if (DEBUG_ENABLED) {
            String message = e.getMessage();
            if (message == null) {
                e.printStackTrace();
            } else {
                Log.e(tag, message);
            }
        }
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            LogCollector.getInstance().add(tag,e.getMessage());
        }
    }

    public static void loge(String tag, Error e) {
        if (tag == null) tag = DEFAULT_TAG;
        if (DEBUG_ENABLED) {
            String message = e.getMessage();
            if (message == null) {
                e.printStackTrace();
            } else {
                Log.e(tag, message);
            }
        }
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            LogCollector.getInstance().add(tag,e.getMessage());
        }
    }

    public static void loge(String tag, String message) {
        if (tag == null) tag = DEFAULT_TAG;
        if (message == null) return;
        // The collector gets the message before logcat does. It drops the NetRequest tag, and
        // drops every message while collection is off.
        LogCollector.getInstance().add(tag, message);
        if (DEBUG_ENABLED) {
            Log.e(tag, message);
        }
    }

    public static void logi(String tag, String message) {
        if (tag == null) tag = DEFAULT_TAG;
        if (message == null) return;
        LogCollector.getInstance().add(tag, message);
        if (DEBUG_ENABLED) {
            Log.i(tag, message);
        }
    }

    public static void logd(String tag, String message) {
        if (tag == null) tag = DEFAULT_TAG;
        if (message == null) return;
        LogCollector.getInstance().add(tag, message);
        if (DEBUG_ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void logw(String tag, String message) {
        if (tag == null) tag = DEFAULT_TAG;
        if (message == null) return;
        LogCollector.getInstance().add(tag, message);
        if (DEBUG_ENABLED) {
            Log.w(tag, message);
            // In debug, warnings are also appended to a test log file as tag-----message followed
            // by CRLF.
            FileUtils.writeStringToSD(AppConstants.DownloadPaths.LOG_TEST_FILE, tag + "-----" + message + "\r\n");
        }
    }

    /**
     * The form with an android.util.Log priority (2 verbose ... 6 error) as the level.
     */
    public static void log(int level, String tag, String message) {
        switch (level) {
            case Log.VERBOSE:
                logv(tag, message);
                break;
            case Log.DEBUG:
                logd(tag, message);
                break;
            case Log.INFO:
                logi(tag, message);
                break;
            case Log.WARN:
                logw(tag, message);
                break;
            default:
                loge(tag, message);
                break;
        }
    }

    public static void logv(String tag, String message) {
        if (tag == null) tag = DEFAULT_TAG;
        if (message == null) return;
        LogCollector.getInstance().add(tag, message);
        if (DEBUG_ENABLED) {
            Log.v(tag, message);
        }
    }
}
