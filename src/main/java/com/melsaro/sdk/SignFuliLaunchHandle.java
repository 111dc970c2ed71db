package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;

import org.json.JSONObject;

/**
 * Type "sign_fuli": the welfare centre (the same sign-in page). It reaches the chain only when
 * HandleDoLaunch2's router did not take it.
 */
public class SignFuliLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(LaunchType.SIGN_FULI)) {
                SignLaunchHandle.openSignPage(context, jsonObject.optJSONObject("param"), LaunchType.SIGN_FULI);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
