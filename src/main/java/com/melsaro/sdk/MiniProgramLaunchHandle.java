/*
 * Handles miniprogram requests by passing sourceId, path and a release flag from param to the mini
 * program launcher.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;

import org.json.JSONObject;

/**
 * 拉起小程序
 * 
 */
public class MiniProgramLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if(!TextUtils.isEmpty(type) && type.equals(LaunchType.MINI_PROGRAM)){
                JSONObject paramObject = jsonObject.optJSONObject("param");
                // With no param object this call throws; the exception is caught and false lets
                // the chain continue.
                String sourceId = paramObject.optString("sourceId");
                String path = paramObject.optString("path");
                //true 正式 false 测试
                boolean miniprogramType = paramObject.optBoolean("isRelease", true);
                MiniProgramLauncher.launchMiniProgram(context,sourceId,path, miniprogramType);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
