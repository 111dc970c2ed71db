/*
 * Posts a user-property object to the upload endpoint wrapped under a params key, and hands the
 * reply to the caller's listeners.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容描述：神策用户属性上报请求控制器
 *
 */

public class UploadShenceNetController extends BaseNetController {

    private final String logTag = "UploadShenceNetController";

    protected UploadShenceNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_shence_service";
    }

    /**
     * 上报神策用户属性
     */
    protected void uploadUserProperty(JSONObject msg,Response.Listener<JSONObject> successListener,
                                      Response.ErrorListener errorListener) {
        String url = buildApiUrl("/api/common/uploadShenceUserProperty");
        try {
            JSONObject obj = new JSONObject();
            // E.g. {"activity_channel":"x"} is sent as {"params":{"activity_channel":"x"}}.
            obj.put("params", msg);
            newRequestBuilder().Url(url)
                    .Json(obj)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and neither listener runs.
            SdkLog.loge(logTag, e);
            e.printStackTrace();
        }
    }
}
