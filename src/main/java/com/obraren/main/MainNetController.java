package com.obraren.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melsaro.sdk.ApiRequest;
import com.melsaro.sdk.ApiRequestHelper;
import com.melsaro.sdk.BaseNetController;
import com.melsaro.sdk.DebugConfig;
import com.melsaro.sdk.SceneAdSdk;
import com.melsaro.sdk.SdkLog;
import com.melsaro.sdk.ServiceNames;

import org.json.JSONObject;

/**
 * The host's backend calls (ApiEndpoints.FunctionPaths) that MainService makes. As the host's
 * listeners expect, they get the whole reply, {"result":{..},"data":..}.
 */
public class MainNetController extends BaseNetController {

    private static final String TAG = "MainNetController";

    MainNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return ServiceNames.ACTIVITY;
    }

    /** Posts the fields (of a map or a bean) with the phead beside them; a listener may be null. */
    void post(String path, Object fields, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        try {
            JSONObject data = new JSONObject(JSON.toJSONString(fields));
            data.put("phead", SceneAdSdk.getRequestHeader());
            ApiRequest request = new ApiRequest(buildApiUrl(path), ApiRequestHelper.getParamJsonObject(data, DebugConfig.isDebug()), success, error);
            request.setContentType(true);
            requestQueue.add(request);
        } catch (Exception e) {
            SdkLog.loge(TAG, e);
        }
    }
}
