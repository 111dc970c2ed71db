/*
 * Opens one of two dialog activities for generalDialog requests, choosing by the version number in
 * param and forwarding param's config text as an extra.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog2;

import org.json.JSONObject;

public class GeneralDialogLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(LaunchType.GENERAL_DIALOG)) {
                JSONObject param = jsonObject.optJSONObject("param");
                // Without a param object the request is not claimed and the chain continues, even
                // though the type matched.
                if(param != null){
                    //version
                    int version = param.optInt("version");
                    Intent intent = new Intent();
                    // optInt yields 0 when version is absent, so only an explicit 2 selects the
                    // second dialog; 0, 1 or 3 all use the first.
                    if(version == 2){
                        intent.setClass(context, GeneralWinningDialog2.class);
                    } else {
                        intent.setClass(context, GeneralWinningDialog.class);
                    }
                    // Config is passed on as a raw string under configString; missing config
                    // becomes an empty string.
                    intent.putExtra("configString", param.optString("config"));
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
