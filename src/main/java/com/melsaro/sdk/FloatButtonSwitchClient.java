package com.melsaro.sdk;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class FloatButtonSwitchClient extends BaseApi {

    protected FloatButtonSwitchClient(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    void requestFloatButtonSwitch(Http.ResponseListener<JSONObject> responseListener, Http.ErrorListener errorListener) {
        // The path is fixed and the POST body is an empty JSON object.
        String url = buildApiUrl("/api/outSideAd/outSideAdSwitch/9");
        JSONObject param = new JSONObject();
        newRequestBuilder().Url(url).Json(param).Success(responseListener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

}
