/*
 * Sends the withdrawal request: it posts the caller's access token as JSON to the withdrawal path
 * and reports to the given Volley listeners.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {
    private static final String TAG = "WithdrawNetController";

    protected WithdrawNetController(Context appContext) {
        super(appContext);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    public void withDraw(String accessToken, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = buildApiUrl(WithdrawPaths.Endpoints.WITHDRAW);
        try {
            JSONObject obj = new JSONObject();
            obj.put("accessToken", accessToken);

            // Unlike the turntable requests, this one sets SuccessCode(1); a build or send
            // exception is logged and then neither listener fires.
            newRequestBuilder()
                    .Url(url)
                    .Json(obj)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1) // POST
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            SdkLog.loge(TAG, e);
            e.printStackTrace();
        }
    }
}
