package com.melsaro.sdk;

import android.content.Context;

/**
 * Link of the launch chain for the task page. No launch type in LaunchConstants names such a page
 * and this tree has none, so every launch is passed on down the chain.
 */
public class TaskLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        return false;
    }
}
