/*
 * Picks the handler for a launch type. It also opens the sign-in scene through ARouter and records
 * an analytics click event with the entry source.
 */
package com.melsaro.sdk;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按类型选择调起sdk的处理器
 *
 */
public class LaunchRouter {

    public LaunchHandle getLaunchHandle(LaunchParams params) {
        // A null request or type returns null, just like an unknown type, so callers such as
        // SceneLaunchHandler must check for null.
        if (params == null || params.type == null) {
            return null;
        }

        LaunchHandle handler;
        // A new handler is created on each call for the three known types.
        switch (params.type) {
            case "sign_fuli":
                handler = new SignInLaunchHandle();
                break;
            case "withdraw":
                handler = new WithdrawLaunchHandle();
                break;
            case "ownerJumpProtocol":
                handler = new ProtocolLaunchHandle();
                break;
            default:
                handler = null;
        }
        return handler;
    }

    /**
     * 跳转场景签到
     */
    public static void jumpSignInSdk(String startFrom) {

        // -------------------- 跳转sdk -------------

        JSONObject jo = new JSONObject();

        try {
            jo.put("start_from", startFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The start source reaches the scene page as JSON text under param, with type
        // scenesdk_sign; if put failed, an empty object is sent.
        Postcard postcard = ARouter.getInstance().build("/business/scenead/SceneADLaunch")
                .withString("type", "scenesdk_sign")
                .withString("param", jo.toString());
        postcard.navigation();

        // -------------------- 埋点 -------------

        JSONObject property = new JSONObject();
        try {
            property.put(PropertyKeys.SIGN_IN_ENTRANCE_SOURCE, startFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("click_sign_in_entrance", property);

    }

}
