package com.melsaro.sdk;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obraren.sceneadsdk.net.StarbabaServerError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the SDK's JSON requests: .Url .Json .Method .Success .Fail [.retryPolicy] .build().request().
 * The body is {"handle":..,"shandle":..,"data":{"phead":{..}, fields}}; the phead also goes in the
 * "phead" header. A reply {"result":{"status":1,"msg":""},"data":payload} reaches Success as the
 * payload; any other status reaches Fail as a StarbabaServerError with the server's msg.
 */
public class RequestBuilderFactory {

    public static RequestBuilder requestBuilder(Context context) {
        return RequestBuilder.create(context, RequestQueueProvider.getRequestQueue(context));
    }

    public static class RequestBuilder {
        private final Context context;
        private final RequestQueue requestQueue;
        private String url;
        private JSONObject json;
        private int method = Request.Method.POST;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        private RetryPolicy retryPolicy;
        private int successCode = 1;

        private RequestBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public static RequestBuilder create(Context context, RequestQueue requestQueue) {
            return new RequestBuilder(context, requestQueue);
        }

        public RequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The request's own fields; they are sent next to the phead under "data".
         */
        public RequestBuilder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        /**
         * A Volley Request.Method value.
         */
        public RequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public RequestBuilder Success(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public RequestBuilder Fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public RequestBuilder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * The result.status that means success (1 unless set).
         */
        public RequestBuilder SuccessCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        public SdkRequest build() {
            JSONObject phead = SceneAdSdk.getRequestHeader();
            JSONObject data = new JSONObject();
            try {
                if (json != null) {
                    data = new JSONObject(json.toString());
                }
                data.put("phead", phead);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject body = ApiRequestHelper.getParamJsonObject(data, DebugConfig.isDebug());
            SdkRequest request = new SdkRequest(requestQueue, method, url, body, phead, successCode, successListener, errorListener);
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            }
            return request;
        }
    }

    /**
     * A built request; request() puts it on the queue.
     */
    public static class SdkRequest extends Request<JSONObject> {
        private final RequestQueue requestQueue;
        private final JSONObject body;
        private final JSONObject phead;
        private final int successCode;
        private final Response.Listener<JSONObject> successListener;

        SdkRequest(RequestQueue requestQueue, int method, String url, JSONObject body, JSONObject phead, int successCode,
                   Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.requestQueue = requestQueue;
            this.body = body;
            this.phead = phead;
            this.successCode = successCode;
            this.successListener = successListener;
            // Replies change from call to call (balances, configs), so none is cached.
            setShouldCache(false);
        }

        public void request() {
            requestQueue.add(this);
        }

        /**
         * Sends a request of the open service (scenead_open_service); it takes the same envelope.
         */
        public void requestOpen() {
            request();
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return pheadHeader(phead);
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            return body.toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            return parseReply(response, true, successCode);
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            if (successListener != null) {
                successListener.onResponse(response);
            }
        }

        /**
         * The phead as an HTTP header; characters outside ASCII are written as JSON \\u escapes.
         */
        static Map<String, String> pheadHeader(JSONObject phead) {
            Map<String, String> headers = new HashMap<>();
            if (phead != null) {
                String text = phead.toString();
                StringBuilder ascii = new StringBuilder(text.length());
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    if (c < 0x20 || c > 0x7e) {
                        ascii.append(String.format("\\u%04x", (int) c));
                    } else {
                        ascii.append(c);
                    }
                }
                headers.put("phead", ascii.toString());
            }
            return headers;
        }

        /**
         * Reads {"result":{"status","msg"},"data"}. status == successCode gives the payload (unwrap)
         * or the whole reply; another status gives a StarbabaServerError. A reply without "result" is handed on
         * whole.
         */
        static Response<JSONObject> parseReply(NetworkResponse response, boolean unwrap, int successCode) {
            try {
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                JSONObject reply = new JSONObject(text);
                JSONObject result = reply.optJSONObject("result");
                if (result == null) {
                    return Response.success(reply, HttpHeaderParser.parseCacheHeaders(response));
                }
                if (result.optInt("status") != successCode) {
                    return Response.error(new StarbabaServerError(result.optString("msg")));
                }
                JSONObject payload = reply;
                if (unwrap) {
                    Object data = reply.opt("data");
                    if (data instanceof JSONObject) {
                        payload = (JSONObject) data;
                    } else {
                        // An array or a plain value is handed under "data"; no data gives {}.
                        payload = new JSONObject();
                        if (data != null && data != JSONObject.NULL) {
                            payload.put("data", data);
                        }
                    }
                }
                return Response.success(payload, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }
    }
}
