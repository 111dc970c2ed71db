package com.melsaro.sdk;

/**
 * Told when the user unlocks the lock screen; the host app sets one on LockScreenSettings.
 */
public interface UnLockListener {
    void onUnLockBySlide();
}
