/*
 * Starts the lock screen settings activity in a new task for lockerSetting requests; no param data
 * is read.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.lockscreen.LockScreenSettingsActivity;

import org.json.JSONObject;

public class LockerSettingLaunchHandle extends BaseLaunchHandle {

	@Override
	public boolean doLaunchSelf(Context context, String jsonParam) {
		try {
			JSONObject jsonObject = new JSONObject(jsonParam);
			String type = jsonObject.optString("type");
			if(!TextUtils.isEmpty(type) && type.equals(LaunchType.LOCKER_SETTING)){
				Intent intent = new Intent();
				intent.setClass(context, LockScreenSettingsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppUtils.startActivitySafely(context, intent);
				// The request is claimed once the start call returns; other types and bad JSON
				// return false.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
