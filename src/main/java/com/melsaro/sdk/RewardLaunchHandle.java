package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.signInDialog.SignInDialog;

import org.json.JSONObject;

/**
 * Types "signInDialog" and "qzxSignInDialog": the sign-in reward dialog, configured by the JSON
 * string param.config.
 */
public class RewardLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type)
                    && (type.equals(LaunchType.SINGIN_DIALOG) || type.equals(LaunchType.QZX_SIGN_IN_DIALOG))) {
                JSONObject param = jsonObject.optJSONObject("param");
                if (param != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, SignInDialog.class);
                    intent.putExtra(SignInDialog.CONFIG_STRING, param.optString("config"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.startActivitySafely(context, intent);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
