/*
 * Public launch entry: applies side settings from the request's param object, then offers the
 * request to an optional handler found by reflection. It falls back to the built-in chain when
 * that handler is absent, fails or declines. It also offers helpers that copy launch type, URL and
 * back route into intents.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LaunchHelper {

    public static void launch(Context context, String jsonParam) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonParam);
            // jsonObject is replaced by its param child; a request without param skips all side
            // settings.
            jsonObject = jsonObject.optJSONObject("param");
            if(jsonObject != null){
                //设置StartFrom
                String startFrom = jsonObject.optString("start_from");
                if(!TextUtils.isEmpty(startFrom)){
                    SceneAdSdk.setStartFrom(startFrom);
                }
                //记录页面入口
                String enterFrom = jsonObject.optString("sa_page_enter");
                // optString gives an empty string when sa_page_enter is missing, and that empty
                // value is still passed on.
                StatisticsManager.recordPageEnterFrom(enterFrom);
                // 根据 launchMain 参数打开主页
                boolean launchMain = jsonObject.optBoolean("launchMain", false);
                // The main activity starts in addition to normal handling, before the type is
                // dispatched.
                if(launchMain && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null){
                    Intent newIntent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }
            }
        } catch (Exception e) {
        }

        boolean handleResult = false;
        try {
            if(handleLaunchMethod != null){
                // invoke with a null receiver calls the static launch method; any exception leaves
                // handleResult false so the chain still runs.
                handleResult = (boolean) handleLaunchMethod.invoke(null, context, jsonParam);
            }
        } catch (Exception e) {
        }
        if(!handleResult){
            LaunchChainRoot.launch(context, jsonParam);
        }
    }

    private static Method handleLaunchMethod;

    static {
        try {
            // Looked up once at class load; if the class or method is absent the field stays null
            // and every launch goes straight to the chain.
            Class<?> handleLaunchClz = Class.forName("com.obraren.sceneadsdk.launch.HandleDoLaunch2");
            handleLaunchMethod = handleLaunchClz.getMethod("launch", Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void injectLaunchTypeToIntent(Intent intent, String launchType, String launchUrl){
        if(intent == null){
            return;
        }
        if(TextUtils.isEmpty(launchType)){
            return;
        }
        intent.putExtra("type", launchType);
        if(!TextUtils.isEmpty(launchUrl)){
            intent.putExtra("url",launchUrl);
        }
    }

    public static void injectBackRouteIntoIntent(Intent intent, JSONObject param) {
        if (intent == null || param == null) {
            return;
        }
        intent.putExtra(LaunchConstants.KEY_BACK_ROUTE, param.optString(LaunchConstants.KEY_BACK_ROUTE));
    }
}
