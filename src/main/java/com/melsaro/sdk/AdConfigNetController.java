/*
 * Issues the per-position ad configuration request, placing the position in the URL path and
 * routing the JSON reply or error to the caller's Volley listeners.
 */
package com.melsaro.sdk;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

/**
 * 内容描述：广告配置请求控制器
 *
 */

public class AdConfigNetController extends BaseNetController {

    private static final String LOG_TAG = "AdNetController";

    public AdConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_config_service";
    }

    public void fetchPositionConfig(String positionId, Response.Listener<org.json.JSONObject> successListener, Response.ErrorListener errorListener) {
        // A null positionId becomes the literal segment "null" through string concatenation.
        String url = buildApiUrl("/api/ad/config/" + positionId);
        JSONObject params = new JSONObject();
        // Method 0 matches Volley's GET. Under this retry policy Volley retries up to 3 times,
        // doubling the timeout each time: 30, 60, 120, 240 s.
        newRequestBuilder().Url(url)
                .Json(params)
                .Success(successListener)
                .Fail(errorListener)
                .Method(0)
                .retryPolicy(new DefaultRetryPolicy(30*1000,3,1F))
                .build()
                .request();
    }
}
