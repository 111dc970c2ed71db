/*
 * Starts the idiom quiz activity for idiom_answer requests, passing along a back route from param
 * and the launch type as intent extras.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.idiom_answer.IdiomAnswerActivity;

import org.json.JSONObject;

public class IdiomAnswerLaunchHandle extends BaseLaunchHandle {

	/**
	 * Opens the idiom quiz through the launch chain (type idiom_answer).
	 */
	public static void launchIdiomAnswer(Context context) {
		// Builds a minimal JSON body holding only the type field and sends it through the full
		// launch entry, so the reflective handler and the whole chain get a chance before this
		// class.
		LaunchHelper.launch(context, "{\"type\":\"" + LaunchType.IDIOM_ANSWER + "\"}");
	}

	@Override
	public boolean doLaunchSelf(Context context, String jsonParam) {
		try {
			JSONObject jsonObject = new JSONObject(jsonParam);
			String type = jsonObject.optString("type");
			if(!TextUtils.isEmpty(type) && type.equals(LaunchType.IDIOM_ANSWER)){
				Intent intent = new Intent();
				intent.setClass(context, IdiomAnswerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JSONObject paramObject = jsonObject.optJSONObject("param");
				// A missing param skips the back-route extra; the type extra is set regardless.
				LaunchHelper.injectBackRouteIntoIntent(intent, paramObject);
				LaunchHelper.injectLaunchTypeToIntent(intent, LaunchType.IDIOM_ANSWER, null);
                AppUtils.startActivitySafely(context, intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
