package com.melsaro.sdk;

import android.content.Context;

/**
 * Keeps the lock screen away for the protect interval (from the SDK config) after the user left
 * it.
 */
public class LockScreenManager {

    private static volatile LockScreenManager instance;

    private long protectIntervalMillis;
    private long lastExitTime;

    private LockScreenManager(Context context) {
    }

    public static LockScreenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LockScreenManager.class) {
                if (instance == null) {
                    instance = new LockScreenManager(context);
                }
            }
        }
        return instance;
    }

    public void setLockScreenProtectInterval(long intervalMillis) {
        this.protectIntervalMillis = intervalMillis;
    }

    /** The user has just left the lock screen. */
    void recordLockScreenExit() {
        lastExitTime = System.currentTimeMillis();
    }

    /** True within the protect interval after the last exit. */
    boolean isInProtectTime() {
        return lastExitTime > 0 && System.currentTimeMillis() - lastExitTime < protectIntervalMillis;
    }
}
