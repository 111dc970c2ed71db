/*
 * Fetches the interactive-ad configuration for an ad source. The source string is appended as a
 * path segment, resolved to a full URL by buildApiUrl and requested with an empty JSON body, and
 * the reply or error goes straight to the given Volley listeners.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

/**
 * 获取广告的类
 *
 */

public class HdAdApi extends BaseNetController {

    protected HdAdApi(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    private static final String CONFIG = "/api/adInteract/config";

    protected void requestConfig(String adSource, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String path = CONFIG + "/" + adSource;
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
