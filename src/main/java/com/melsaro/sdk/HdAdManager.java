/*
 * Loads interactive ads and reports ad clicks as a process-wide singleton. loadAd requests the
 * configuration for an ad source, parses the adInteractRuleDto field into an HdAdBean and, on the
 * UI thread, gives the listener a new HdAdViewImpl; every failure path logs and reports through
 * notifyFail. uploadClickEvent sends a click callback to a server-supplied URL and only logs the
 * outcome.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.hudong_ad.data.HdAdBean;

import org.json.JSONObject;

/**
 * 互动广告的统一管理类
 *
 */

public class HdAdManager {

    private static final String TAG = "HdAdManager";

    private final HdAdApi hdAdApi;
    private Context context;

    private static volatile HdAdManager instance;

    private HdAdManager(Context context) {
        this.context = context.getApplicationContext();
        hdAdApi = new HdAdApi(this.context);
    }

    /**
     * Double-checked locking on the volatile field; later calls ignore their context argument.
     */
    public static HdAdManager getIns(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    public void loadAd(String adSource, final HdAdListener listener) {
        hdAdApi.requestConfig(adSource, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // 解析
                String adInteractRuleDto = jsonObject.optString("adInteractRuleDto");
                final HdAdBean adBean = JSON.parseObject(adInteractRuleDto, HdAdBean.class);
                // A missing bean or an empty jump protocol each fail the load before the listener
                // check, so both are logged even with no listener.
                if (adBean == null) {
                    // 返回的数据是 null
                    notifyFail(listener, "返回互动广告的数据是 null");
                    return;
                }

                if (TextUtils.isEmpty(adBean.getJumpProtocol())) {
                    notifyFail(listener, "返回互动广告的跳转协议是 null");
                    return;
                }

                if (listener == null) {
                    return;
                }

                // onLoad runs on the UI thread, and the view gets the same listener, so its click
                // and close events reach the caller.
                ThreadUtils2.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        HdAdViewImpl adView = new HdAdViewImpl(adBean, listener);
                        listener.onLoad(adView);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                notifyFail(listener, volleyError.getMessage());
            }
        });
    }

    private void notifyFail(final HdAdListener listener, final String error) {
        // Logs first, so errors are recorded even when there is no listener to tell.
        SdkLog.logi(null, error);
        if (listener == null) {
            return;
        }

        ThreadUtils2.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(error);
            }
        });
    }

    public void uploadClickEvent(String clickCallbackUrl) {
        if (TextUtils.isEmpty(clickCallbackUrl)) {
            return;
        }

        // Method 0 is Volley's GET; the request goes on the shared queue, and its result is only
        // logged, never reported to a listener.
        RequestQueueProvider.getRequestQueue(context).add(new JsonObjectRequest(0, clickCallbackUrl, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SdkLog.logi(TAG, "互动广告点击的埋点上传成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SdkLog.logi(TAG, "互动广告点击的埋点上传失败 : " + error.getMessage());
            }
        }));
    }
}
