/*
 * Handles the external type by asking the external ad manager to show its config screen, then
 * claims the request. Other types fall through to the next handler.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;

import org.json.JSONObject;

public class ExternalLaunchHandle extends BaseLaunchHandle {
    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(LaunchType.EXTERNAL_AD)) {
                // No intent is built here; the manager is fetched with the given context.
                ExternalAdManager.getIns(context).showConfigActivity();

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
