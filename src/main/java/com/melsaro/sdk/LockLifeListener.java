package com.melsaro.sdk;

/**
 * Told of the lock screen page's lifecycle; the host app sets one on LockScreenSettings.
 */
public interface LockLifeListener {
    void onLockScreenCreate();

    void onLockScreenStart();

    void onLockScreenResume();

    void onLockScreenPause();

    void onLockScreenStop();

    void onLockScreenDestroy();
}
