package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.config.data.ConfigBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容描述：广告统计上报
 *
 */
public class AdStatistics {
    /**内部私有变量*/
    private static volatile AdStatistics instance;
    private AdStatNetController statNetController;
    private Context appContext;

    /**单例，私有构造函数*/
    private AdStatistics(Context context) {
        // Only the application context is kept, so this process-wide singleton never holds on to
        // an Activity.
        appContext = context.getApplicationContext();
        statNetController = new AdStatNetController(context.getApplicationContext());
    }

    /**获取单例类*/
    public static AdStatistics getInstance(Context context) {
        // Double-checked locking on a volatile field. Only the first caller's context is used, and
        // later contexts are ignored.
        if (instance == null) {
            synchronized (AdStatistics.class) {
                if (instance == null) {
                    instance = new AdStatistics(context);
                }
            }
        }
        return instance;
    }

    /**
     * 广告展示
     * @param adPlacement 广告位置id
     * @param adSource 广告平台
     * @param adSourceId 广告原id
     * @param adStyle 广告样式
     * @param mExtra 扩展参数
     */
    public void adShowed(int adPlacement, String adSource, String adSourceId, int adStyle, Map<String,Object> mExtra){
        reportAd(adPlacement, adSource, adSourceId, adStyle, 0, mExtra);
    }

    /**
     * 广告点击
     * @param adPlacement 广告位置id
     * @param adSource 广告平台
     * @param adSourceId 广告原id
     * @param adStyle 广告样式
     * @param mExtra 扩展参数
     */
    public void adClicked(int adPlacement, String adSource, String adSourceId, int adStyle, Map<String,Object> mExtra){
        reportAd(adPlacement, adSource, adSourceId, adStyle, 1, mExtra);
    }

    /**
     * 广告安装
     * @param adPlacement 广告位置id
     * @param adSource 广告平台
     * @param adSourceId 广告原id
     * @param adStyle 广告样式
     * @param mExtra 扩展参数
     */
    public void adInstall(int adPlacement, String adSource, String adSourceId, int adStyle, Map<String,Object> mExtra){
        reportAd(adPlacement, adSource, adSourceId, adStyle, 2, mExtra);
    }

    /**
     * 广告完整播放
     * @param adPlacement 广告位置id
     * @param adSource 广告平台
     * @param adSourceId 广告原id
     * @param adStyle 广告样式
     * @param mExtra 扩展参数
     */
    public void adVideo(int adPlacement, String adSource, String adSourceId, int adStyle, Map<String,Object> mExtra){
        reportAd(adPlacement, adSource, adSourceId, adStyle, 3, mExtra);
    }

    /**
     * 统一埋点上报方法
     * @param adPlacement 广告位置id
     * @param adSource 广告平台
     * @param adSourceId 广告原id
     * @param adStyle 广告样式
     * @param operation 记录类型：0展示 1点击 2安装 3视频完整播放
     * @param mExtra 扩展参数
     */
    private void reportAd(int adPlacement, String adSource, String adSourceId, int adStyle, int operation, Map<String, Object> mExtra) {
        JSONObject obj = new JSONObject();
        try {
            //构建上传统计数据
            obj.put("adPlacement", adPlacement);
            obj.put("adSource", adSource);
            obj.put("operation", operation);
            obj.put("ad_source_id", adSourceId);
            // A style of 0 or below is sent as an empty string. A positive style is sent as its
            // decimal text, so 3 becomes "3".
            obj.put("ad_style", adStyle > 0 ? String.valueOf(adStyle) : "");
            obj.put("adMode", TextUtils.equals(adSource, "commonad") ? "通用广告" : "SDK广告");
            if (mExtra != null) {
                // Extra entries are written after the fixed fields. An extra key such as
                // "operation" therefore overwrites the fixed value.
                for (Map.Entry<String, Object> entry : mExtra.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
            // adShowTimes and adClickTimes are left out of the report when no local config is
            // cached.
            ConfigBean configBean = ConfigManager.getInstance(appContext).getLocalConfigBean();
            if (configBean != null) {
                obj.put("adShowTimes", configBean.getAdShowCount());
                obj.put("adClickTimes", configBean.getAdClickCount());
            }
        } catch (JSONException e) {
            // If a put fails, the partly built object is still uploaded below.
            e.printStackTrace();
        }
        // The same object goes to both the server upload and the event upload. No listeners are
        // passed, so the result is not observed.
        statNetController.uploadAdTimes(obj, null, null);
        uploadEvent(obj, operation);
    }

    //Android端埋点数据，展示为ad_show，其余为ad_click
    private void uploadEvent(@NonNull JSONObject obj, int operation) {
        // Only operation 0 maps to ad_show. Clicks, installs and full video plays are all sent as
        // ad_click.
        String eventName = operation == 0 ? "ad_show" : "ad_click";
        StatisticsManager2.getStatistics().execUpload(appContext, eventName, obj);
    }

    /**广告错误统计 */
    public void adErrorStat(int errorErrorType, String adPosition, String adPlatform, String adId, String message) {
        // Listeners only log the outcome, and nothing is retried or returned to the caller.
        statNetController.uploadErrorMonitor(errorErrorType, adPosition, adPlatform, adId, message, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SdkLog.logd(null, "错误统计请求返回正常");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SdkLog.loge(null, "错误统计请求返回异常 " + error.getMessage());
            }
        });
    }
}
