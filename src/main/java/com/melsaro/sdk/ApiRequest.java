package com.melsaro.sdk;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * A POST of a ready-made envelope (ApiRequestHelper.getParamJsonObject) for the funid and account
 * services. The listener gets the whole reply, {"result":{..},"data":..}; a status other than 1
 * reaches the error listener as a StarbabaServerError.
 */
public class ApiRequest extends JsonObjectRequest {

    private final JSONObject phead;
    private boolean jsonContentType;

    public ApiRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(Method.POST, url, jsonRequest, listener, errorListener);
        JSONObject data = jsonRequest != null ? jsonRequest.optJSONObject("data") : null;
        this.phead = data != null ? data.optJSONObject("phead") : null;
        setShouldCache(false);
    }

    /**
     * true sends the body as application/json, false as a form post of the same JSON text.
     */
    public void setContentType(boolean json) {
        this.jsonContentType = json;
    }

    @Override
    public String getBodyContentType() {
        return jsonContentType ? "application/json; charset=utf-8"
                : "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return RequestBuilderFactory.SdkRequest.pheadHeader(phead);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return RequestBuilderFactory.SdkRequest.parseReply(response, false, 1);
    }
}
