package com.melsaro.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

/**
 * When the screen comes on, the lock screen page should be in front; if it has not got the window
 * focus within CHECK_DELAY_MS, another app's lock screen is over it, and the host is told
 * onHighPriorityLockStart.
 */
public class DefaultLockScreenLifeHelper implements LockScreenLifeHelper {

    static final long CHECK_DELAY_MS = 1000;

    private LockScreenHost host;
    private Context receiverContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable focusCheck = new Runnable() {
        @Override
        public void run() {
            LockScreenHost current = host;
            if (current != null && current.context() instanceof Activity
                    && !((Activity) current.context()).hasWindowFocus()) {
                current.onHighPriorityLockStart();
            }
        }
    };

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                handler.removeCallbacks(focusCheck);
                handler.postDelayed(focusCheck, CHECK_DELAY_MS);
            }
        }
    };

    @Override
    public void bindLockScreen(LockScreenHost host) {
        recycle();
        this.host = host;
        receiverContext = host.context().getApplicationContext();
        receiverContext.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public void recycle() {
        handler.removeCallbacks(focusCheck);
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(screenReceiver);
            receiverContext = null;
        }
        host = null;
    }
}
