package com.melsaro.sdk;

import android.content.Context;

/**
 * A lock screen page as its life helper sees it.
 */
public interface LockScreenHost {

    Context context();

    void bindLifeHelper();

    /** Another lock screen has come over this one: this one closes. */
    void onHighPriorityLockStart();

    void recycleLifeHepler();
}
