/*
 * Sends the floating-button switch request. An empty JSON object is POSTed to a path under this
 * controller's service, and the caller's Volley listeners receive the raw JSON reply or the error.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class FloatButtonSwitchClient extends BaseNetController {

    protected FloatButtonSwitchClient(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    void requestFloatButtonSwitch(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // The request body carries no fields, so the path alone selects what is asked for.
        String url = buildApiUrl("/api/outSideAd/outSideAdSwitch/9");
        JSONObject param = new JSONObject();
        // Nothing is parsed here; the listeners get the response exactly as Volley delivers it.
        newRequestBuilder().Url(url).Json(param).Success(responseListener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

}
