// Stand-in for the WS splash SDK's core framework (com.my.sxg.core_framework): a Handler with the two calls the SDK makes.
package com.my.sxg.core_framework.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }

    /** Drops every pending runnable and message posted with token (all of them for null). */
    public void removeAllCallbacks(Object token) {
        removeCallbacksAndMessages(token);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
