package com.melsaro.sdk;

/**
 * Watches a lock screen page for another lock screen app coming over it.
 */
public interface LockScreenLifeHelper {

    void bindLockScreen(LockScreenHost host);

    void recycle();
}
