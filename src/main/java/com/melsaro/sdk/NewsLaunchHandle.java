/*
 * Serves two types: news opens the news home and video opens the video news home. Each starts in a
 * new task with back route and launch type extras.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.news.home.NewsHomeActivity;
import com.obraren.sceneadsdk.news_video.VideoNewsHomeActivity;

import org.json.JSONObject;

public class NewsLaunchHandle extends BaseLaunchHandle {

	@Override
	public boolean doLaunchSelf(Context context, String jsonParam) {
		try {
			JSONObject jsonObject = new JSONObject(jsonParam);
			String type = jsonObject.optString("type");
			if(!TextUtils.isEmpty(type) && (type.equals(LaunchType.NEWS) || type.equals(LaunchType.VIDEO))){
				Intent intent = new Intent();
				// Anything reaching here is video when it is not news.
				intent.setClass(context, type.equals(LaunchType.NEWS) ? NewsHomeActivity.class : VideoNewsHomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JSONObject paramObject = jsonObject.optJSONObject("param");
				LaunchHelper.injectBackRouteIntoIntent(intent, paramObject);
				// The matched type itself, news or video, is stored as the type extra.
				LaunchHelper.injectLaunchTypeToIntent(intent, type, null);
                AppUtils.startActivitySafely(context, intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
