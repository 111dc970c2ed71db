/*
 * Opens the withdraw screen in a new task for exchange requests; other types or unparsable JSON
 * return false so the chain moves on.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.withdraw.WithdrawActivity;

import org.json.JSONObject;

public class ExchangeLaunchHandle extends BaseLaunchHandle {
	@Override
	public boolean doLaunchSelf(Context context, String jsonParam) {
		try {
			JSONObject jsonObject = new JSONObject(jsonParam);
			String type = jsonObject.optString("type");
			if (!TextUtils.isEmpty(type) && type.equals(LaunchType.EXCHANGE)) {
				Intent itent = new Intent(context, WithdrawActivity.class);
				itent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The request counts as handled once this call returns.
                AppUtils.startActivitySafely(context, itent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
