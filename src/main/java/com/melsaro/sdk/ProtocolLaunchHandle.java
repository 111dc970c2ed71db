/*
 * Handles ownerJumpProtocol launches by passing the jumpProtocolStr value from param to
 * ArouterNavigator; nothing happens when param is missing or the string is empty.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * 路由跳转
 *
 */
public class ProtocolLaunchHandle implements LaunchHandle {

    @Override
    public void jumpPage(Context context, LaunchParams params) {
        if (params.param != null) {
            String jumpStr = null;
            jumpStr = params.param.getString("jumpProtocolStr");
            if (!TextUtils.isEmpty(jumpStr)) {
                ArouterNavigator.navigation(jumpStr, context);
            }
        }
    }
}
