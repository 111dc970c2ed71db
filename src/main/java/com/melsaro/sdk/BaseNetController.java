/*
 * Base for the SDK's HTTP controllers. It keeps the application context and a Volley queue
 * obtained from RequestQueueProvider. It builds request URLs from a host, a service prefix chosen
 * by the subclass and a path. It then hands requests to the request builder or to
 * RequestDispatcher. Subclasses only have to supply getServiceName.
 */
package com.melsaro.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.obraren.sceneadsdk.base.BaseModel;

import org.json.JSONObject;

public abstract class BaseNetController {

    protected Context context;
    protected RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        // Stores the application context, so the controller never keeps the caller's Activity
        // alive.
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueueProvider.getRequestQueue(this.context);
    }

    public void destroy() {
        if (requestQueue != null) {
            // The filter accepts every request, so all requests in this queue are cancelled, not
            // only those this controller started. Afterwards both fields are null, and the
            // controller must not send again.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue = null;
        }
        context = null;
    }

    protected abstract String getServiceName();

    /**
     * 生成当前服务的请求地址
     * @param path 接口地址
     */
    protected String buildApiUrl(String path) {
        // For example, LogUploadController returns the config prefix, so this becomes getUrl(host,
        // "scenead_config_service", path).
        return buildUrl(getServiceName(), path);
    }

    /**
     * 根据服务名前缀+path生成接口请求地址
     * @param serviceName 服务名前缀
     * @param path 接口地址
     */
    protected String buildUrl(String serviceName, String path) {
        return ApiConfig.getUrl(getBaseHost(), serviceName, path);
    }

    /**
     * 获取基础host
     */
    protected String getBaseHost() {
        return ApiConfig.getBaseHost();
    }

    protected RequestBuilderFactory.RequestBuilder newRequestBuilder() {
        return RequestBuilderFactory.RequestBuilder.create(context, requestQueue);
    }

    /**
     * Returns the runtime subclass name, such as "LuckReversalNetController".
     */
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * Both forms pass the same arguments to RequestDispatcher and differ only in the Volley method
     * constant. The error callback must not be null.
     */
    public <T extends BaseModel> void post(Object tag, String url, Class<T> clazz,
                                              @Nullable ResponseCallback<JSONObject> success,
                                              @NonNull ResponseCallback<ApiResponse<T>> error) {
        RequestDispatcher.request(this, tag, Request.Method.POST, url, clazz, success, error);
    }

    public <T extends BaseModel> void get(Object tag, String url, Class<T> clazz,
                                             @Nullable ResponseCallback<JSONObject> success,
                                             @NonNull ResponseCallback<ApiResponse<T>> error) {
        RequestDispatcher.request(this, tag, Request.Method.GET, url, clazz, success, error);
    }

}
