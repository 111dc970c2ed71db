/*
 * Sends the two ad-guide requests: whether the guide should be shown for a rule, and the coin
 * award for a finished guide. Each builds a path with query parameters, turns it into a full URL
 * through buildApiUrl and fires a request with an empty JSON body, passing the Volley success and
 * error listeners straight through.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

/**
 * 广告引导相关的接口请求类
 *
 */

public class GuideAdApi extends BaseNetController {

    private static final String AWARD_PATH = "/api/adGuide/award";

    protected GuideAdApi(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    /**
     * addCoin arrives already computed by the caller; GuideManager passes 2 per counted click, so
     * 7 clicks send addCoin=14.
     */
    protected void requestAward(int ruleId, int addCoin, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String path = AWARD_PATH + "?ruleId=" + ruleId + "&addCoin=" + addCoin;
        String url = buildApiUrl(path);
        JSONObject jsonObj = new JSONObject();
        newRequestBuilder()
                .Url(url)
                .Json(jsonObj)
                .Success(listener)
                .Fail(errorListener)
                .Method(0)
                .build()
                .request();
    }

    private static final String IS_SHOW = "/api/adGuide/isShow";

    protected void requestIsShow(int ruleId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String path = IS_SHOW + "?ruleId=" + ruleId;
        String url = buildApiUrl(path);
        JSONObject jsonObj = new JSONObject();
        newRequestBuilder()
                .Url(url)
                .Json(jsonObj)
                .Success(listener)
                .Fail(errorListener)
                .Method(0)
                .build()
                .request();
    }

}
