/*
 * Sends collected error-log text to the config service's sendLog endpoint as a JSON POST.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class LogUploadController extends BaseNetController {
    protected LogUploadController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return ServiceNames.CONFIG_SERVICE;
    }

    /**
     * The whole log goes as one string under errorLog. If building the request throws, the stack
     * trace is printed and neither listener runs.
     */
    public void uploadLog(StringBuilder errorLog, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String url = buildApiUrl("/api/sdkConfig/sendLog");

        try {
            JSONObject json = new JSONObject();
            json.put("errorLog", errorLog.toString());
            newRequestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
