package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameActivity;

import org.json.JSONObject;

/**
 * Handles launch type bqgame: opens the BaoQu game page.
 */
public class BqGameLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (TextUtils.equals(type, LaunchType.BQ_GAME)) {
                Intent intent = new Intent();
                intent.setClass(context, BqGameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
