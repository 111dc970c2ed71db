package com.melsaro.sdk;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Calls of the idiom quiz's service that the debug tools use.
 */
public class IdiomApiClient extends BaseNetController {

    private static volatile IdiomApiClient instance;

    private IdiomApiClient(Context context) {
        super(context);
    }

    public static IdiomApiClient getInstance() {
        if (instance == null) {
            synchronized (IdiomApiClient.class) {
                if (instance == null) {
                    instance = new IdiomApiClient(AppHelper.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return ServiceNames.ACTIVITY;
    }

    /** Deletes the calling user (the phead's user) on the server. */
    public void delUser(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        newRequestBuilder()
                .Url(buildApiUrl(ApiEndpoints.FunctionPaths.FUNCTION_DEL_USER))
                .Json(new JSONObject())
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
