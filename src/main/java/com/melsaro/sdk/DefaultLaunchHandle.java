package com.melsaro.sdk;

import android.content.Context;

/**
 * Last link of the launch chain: a type no handle knew. It is logged and the launch ends without
 * opening anything.
 */
public class DefaultLaunchHandle extends BaseLaunchHandle {

    private static final String TAG = "DefaultLaunchHandle";

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        SdkLog.loge(TAG, "no page for launch params: " + jsonParam);
        return false;
    }
}
