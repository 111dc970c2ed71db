package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.sign_fuli.SceneSdkSignFuliActivity;
import com.obraren.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;

import org.json.JSONObject;

/**
 * Type "scenesdk_sign" (what SignInLaunchHandle and LaunchRouter.jumpSignInSdk send): the sign-in
 * page, with param.start_from as its entrance source.
 */
public class SignLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(LaunchType.SIGN)) {
                openSignPage(context, jsonObject.optJSONObject("param"), LaunchType.SIGN);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static void openSignPage(Context context, JSONObject paramObject, String launchType) {
        Intent intent = new Intent();
        intent.setClass(context, SceneSdkSignFuliActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (paramObject != null && paramObject.has(SceneSdkSignFragment.KEY_START_FROM)) {
            intent.putExtra(SceneSdkSignFragment.KEY_START_FROM, paramObject.optString(SceneSdkSignFragment.KEY_START_FROM));
        }
        LaunchHelper.injectBackRouteIntoIntent(intent, paramObject);
        LaunchHelper.injectLaunchTypeToIntent(intent, launchType, null);
        AppUtils.startActivitySafely(context, intent);
    }
}
