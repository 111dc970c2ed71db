/*
 * Sends two kinds of ad telemetry as POST bodies: event counts via uploadAdTimes and error reports
 * via uploadErrorMonitor. Both build their request with the inherited request builder and hand the
 * outcome to the caller's listeners.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计的网络请求管理器
 *
 */

public class AdStatNetController extends BaseNetController {

    /**
     * Tag used only when assembling the error-report body fails.
     */
    private final String logTag = "AdStatisticNetController";

    protected AdStatNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    /**广告统计上报 */
    protected void uploadAdTimes(@NonNull JSONObject msg, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Names the service explicitly through buildUrl, instead of calling buildApiUrl as
        // uploadErrorMonitor does.
        String url = buildUrl("scenead_config_service","/api/uploadAdTimes");
        // The caller's object is sent as the body unchanged; Method 1 matches Volley's POST.
        newRequestBuilder().Url(url)
                .Json(msg)
                .Success(successListener)
                .Fail(errorListener)
                .Method(1)
                .build()
                .request();
    }

    /**
     * 错误统计
     * @param errorType 错误类型
     * @param adPosition 广告位
     * @param adPlatform 广告平台
     * @param adId 广告ID
     * @param msg 异常信息
     * @param successListener 回调
     * @param errorListener 回调
     */
    protected void uploadErrorMonitor(int errorType, String adPosition, String adPlatform, String adId, String msg,
                                      Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = buildApiUrl("/api/error-monitor");
        try {
            // With org.json, putting a null value removes the key, so a null position, platform,
            // id or message is left out of the body.
            JSONObject param = new JSONObject();
            param.put("type",errorType);
            param.put("adPosition",adPosition);
            param.put("adPlatform",adPlatform);
            param.put("adId",adId);
            param.put("message",msg);
            newRequestBuilder().Url(url)
                    .Json(param)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and neither listener is called.
            SdkLog.loge(logTag, e);
            e.printStackTrace();
        }
    }
}
