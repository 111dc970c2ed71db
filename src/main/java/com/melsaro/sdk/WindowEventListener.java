/*
 * Listener for window-level events on an Activity's view: focus, visibility, attach, detach and
 * touch.
 */
package com.melsaro.sdk;

import android.view.MotionEvent;

/**
 * Activity的View侦听接口
 *
 */
public interface WindowEventListener {
    void onWindowFocusChanged(boolean hasFocus);
    void onWindowVisibilityChanged(int visibility);
    void onWindowAttached();
    void onWindowTouch(MotionEvent motionEvent);
    void onWindowDetached();
}
