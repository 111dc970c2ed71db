/*
 * Handles sign_fuli launches by rebuilding the request with type scenesdk_sign. When param is
 * present it is copied from fastjson to org.json, and the result is passed to LaunchHelper with
 * the application context.
 */
package com.melsaro.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInLaunchHandle implements LaunchHandle {

    @Override
    public void jumpPage(Context context, LaunchParams params) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "scenesdk_sign");
            if (params.param != null) {
                jsonObject.put("param", new JSONObject(params.param.toJSONString()));
            }
            /**---------统一调用---------*/
            LaunchHelper.launch(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
