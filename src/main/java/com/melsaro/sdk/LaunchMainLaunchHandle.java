/*
 * Opens the host app's main activity, taken from the SDK params, for launch_main requests.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;

import org.json.JSONObject;

public class LaunchMainLaunchHandle extends BaseLaunchHandle {

	@Override
	public boolean doLaunchSelf(Context context, String jsonParam) {
		try {
			JSONObject jsonObject = new JSONObject(jsonParam);
			String type = jsonObject.optString("type");
			if(!TextUtils.isEmpty(type) && type.equals(LaunchType.LAUNCH_MAIN)){

				// Without params or a main activity class nothing starts, yet true is still
				// returned, so no later handler sees launch_main.
				if(SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null){
					Intent newIntent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// A direct start; an exception here lands in the empty catch and the method
					// returns false.
					context.startActivity(newIntent);
				}
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

}
