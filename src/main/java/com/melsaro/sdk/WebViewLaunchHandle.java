/*
 * Opens the shared web view activity for webview requests, mapping each field of param to a
 * same-named intent extra with its own default. It adds back route, type and url extras as well.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsaro.sdk.LaunchConstants.LaunchType;
import com.obraren.sceneadsdk.web.CommonWebViewActivity;

import org.json.JSONObject;

public class WebViewLaunchHandle extends BaseLaunchHandle {

	@Override
	public boolean doLaunchSelf(Context context, String jsonParam) {

		try {
			JSONObject jsonObject = new JSONObject(jsonParam);
			String type = jsonObject.optString("type");
			// param is read before the type check and is required: a webview request without it
			// returns false and moves down the chain.
			JSONObject paramObject = jsonObject.optJSONObject("param");
			if (!TextUtils.isEmpty(type) && type.equals(LaunchType.WEBVIEW) && paramObject != null) {

				Intent intent = new Intent();
				intent.setClass(context, CommonWebViewActivity.class);
				intent.putExtra("title", paramObject.optString("title"));
				String htmlUrl = paramObject.optString("htmlUrl");
				intent.putExtra("htmlUrl", htmlUrl);
				// Defaults differ by key: withHead and showTitle default to true, the other
				// booleans to false, and missing strings become empty strings.
				intent.putExtra("withHead", paramObject.optBoolean("withHead", true));
				intent.putExtra("usePost", paramObject.optBoolean("usePost", false));
				intent.putExtra("showToolbar", paramObject.optBoolean("showToolbar", false));
				intent.putExtra("backLaunchParams", paramObject.optString("backLaunchParams"));
				intent.putExtra("takeOverBackPressed", paramObject.optBoolean("takeOverBackPressed", false));
				intent.putExtra("callbackWhenResumAndPause", paramObject.optBoolean("callbackWhenResumAndPause", false));
				intent.putExtra("isFullScreen", paramObject.optBoolean("isFullScreen", false));
				intent.putExtra("showTitle", paramObject.optBoolean("showTitle", true));
				intent.putExtra("postData", paramObject.optString("postData"));
				intent.putExtra("controlPageBack", paramObject.optBoolean("controlPageBack", false));
				intent.putExtra("shareAction", paramObject.optString("shareAction"));
				intent.putExtra("injectJS", paramObject.optString("injectJS"));
				intent.putExtra("whenLoginReloadPage", paramObject.optString("whenLoginReloadPage"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The one-argument optBoolean defaults to false.
				intent.putExtra("showProgressBar", paramObject.optBoolean("showProgressBar"));
				LaunchHelper.injectBackRouteIntoIntent(intent, paramObject);
				// htmlUrl also becomes the url extra, but only when it is non-empty.
				LaunchHelper.injectLaunchTypeToIntent(intent, LaunchType.WEBVIEW, htmlUrl);
				// Started directly rather than through AppUtils; an exception here is caught and
				// turns into false, so later handlers are tried.
				context.startActivity(intent);

				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

}
