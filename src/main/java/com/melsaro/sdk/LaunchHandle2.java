/*
 * Contract for a launch chain link: run a request, and set or read its successor.
 */
package com.melsaro.sdk;

import android.content.Context;

public interface LaunchHandle2 {
    boolean doLaunch(Context context, String jsonParam);

    void setNextLaunchHandle(LaunchHandle2 next);

    LaunchHandle2 getNextLaunchHandle();
}
