package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.ad.loader.tuia.TuiaActivity;

import org.json.JSONObject;

/**
 * Type "tuia": the TuiA ad page for param.slot_id (and param.position_id).
 */
public class AdLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(LaunchType.TUIA)) {
                JSONObject param = jsonObject.optJSONObject("param");
                Intent intent = new Intent();
                intent.setClass(context, TuiaActivity.class);
                if (param != null) {
                    intent.putExtra(TuiaActivity.KEY_SLOT_ID, param.optString(TuiaActivity.KEY_SLOT_ID));
                    intent.putExtra(TuiaActivity.KEY_POSITION_ID, param.optInt(TuiaActivity.KEY_POSITION_ID));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
