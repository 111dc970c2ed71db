package com.melsaro.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Router type "withdraw": opens the withdraw page through the launch chain's "exchange" type.
 */
public class WithdrawLaunchHandle implements LaunchHandle {

    @Override
    public void jumpPage(Context context, LaunchParams params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", LaunchConstants.LaunchType.EXCHANGE);
            if (params.param != null) {
                jsonObject.put("param", new JSONObject(params.param.toJSONString()));
            }
            LaunchHelper.launch(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
