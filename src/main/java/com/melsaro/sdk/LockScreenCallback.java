package com.melsaro.sdk;

import org.json.JSONObject;

/**
 * What the lock screen view asks of the page hosting it.
 */
public interface LockScreenCallback {

    /** Leave the lock screen (unlocked, or left through its menu). */
    void lockerScreenExit();

    /** Record a lock screen event; extra may be null. */
    void uploadEvent(String event, JSONObject extra);

    /** The phone button was slid up: leave to the dialer. */
    void slideLockScreenOutFromLeft();

    /** The camera button was slid up: leave to the camera. */
    void slideLockScreenOutFromRight();
}
