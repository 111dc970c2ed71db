/*
 * Builds the three lucky card HTTP calls against the core service prefix. Each is sent as a JSON
 * request through the shared builder with the caller's Volley listeners. Any exception while
 * building is logged through SdkLog, which also feeds LogCollector, and then neither listener is
 * called.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class LuckReversalNetController extends BaseNetController {

    private static final String TAG = "LuckReversalNetController";
    protected LuckReversalNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return ServiceNames.MAIN_SERVICE;
    }


    /**
     * Sent as GET with an empty JSON object.
     */
    void loadHomeData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildApiUrl("/api/luckCoins/index");
        try {
            JSONObject json = new JSONObject();
            newRequestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
        }
    }

    void startLottery(int cardType,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildApiUrl("/api/luckCoins/startLuck");
        try {
            JSONObject json = new JSONObject();
            // The lottery POST carries only the chosen card type.
            json.put("cardType", cardType);
            newRequestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
        }
    }

    void getCoin(int goldCardId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildApiUrl("/api/luckCoins/getCoin");
        try {
            JSONObject json = new JSONObject();
            // cardType is always sent as 1, and the caller's value travels as goldCardId. So
            // LuckReversalManager's stored install card type arrives under that key.
            json.put("cardType", 1);
            json.put("goldCardId", goldCardId);
            newRequestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG,e);
        }
    }
}
