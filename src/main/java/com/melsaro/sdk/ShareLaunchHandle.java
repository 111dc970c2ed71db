package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;

import org.json.JSONObject;

/**
 * Type "share_miniprogram": shares a WeChat mini program (param: sourceId, path, thumbUrl, title,
 * isRelease).
 */
public class ShareLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(LaunchType.SHARE_MINIPROGRAM)) {
                JSONObject param = jsonObject.optJSONObject("param");
                if (param != null) {
                    MiniProgramLauncher.shareMiniProgram(context, param.optString("sourceId"), param.optString("path"),
                            param.optString("thumbUrl"), param.optString("title"), param.optBoolean("isRelease", true));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
