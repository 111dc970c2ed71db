package com.melsaro.sdk;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.BaseModel;

import org.json.JSONObject;

/**
 * Runs BaseNetController.post/get: the path is resolved against the controller's service, the
 * payload goes raw to success (if any) and parsed as clazz to callback.
 */
class RequestDispatcher {

    static <T extends BaseModel> void request(BaseNetController controller, Object tag, int method, String path,
                                              Class<T> clazz, ResponseCallback<JSONObject> success,
                                              ResponseCallback<ApiResponse<T>> callback) {
        RequestBuilderFactory.SdkRequest request = controller.newRequestBuilder()
                .Url(controller.buildApiUrl(path))
                .Method(method)
                .Success(response -> {
                    if (success != null) {
                        success.onResponse(response);
                    }
                    T bean;
                    try {
                        bean = JSON.parseObject(response.toString(), clazz);
                    } catch (Exception e) {
                        callback.onResponse(ApiResponse.fail(e.getMessage()));
                        return;
                    }
                    callback.onResponse(ApiResponse.success(bean));
                })
                .Fail(error -> callback.onResponse(ApiResponse.fail(error.getMessage())))
                .build();
        request.setTag(tag);
        request.request();
    }
}
