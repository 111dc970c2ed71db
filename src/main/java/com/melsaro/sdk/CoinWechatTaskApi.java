/*
 * Network client that sends a request to /api/coinWechatTask on scenead_core_service, with
 * userFrom as a query value, and hands the JSON reply to the given Volley listeners.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

public class CoinWechatTaskApi extends BaseNetController {

    private static final String COIN_WECHAT_TASK_PATH ="/api/coinWechatTask?userFrom=";

    protected CoinWechatTaskApi(Context context) {
        super(context);
    }

    /**
     * 微信小程序任务
     */
    void requestWxTask(String userFrom, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url =buildApiUrl(COIN_WECHAT_TASK_PATH+userFrom);
        JSONObject j=new JSONObject();
        // Method 0 is Volley's GET; an empty JSON object is still passed to the builder as the
        // body.
        newRequestBuilder().Url(url).Json(j).Success(responseListener).Fail(errorListener)
                .Method(0).build().request();
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }
}
