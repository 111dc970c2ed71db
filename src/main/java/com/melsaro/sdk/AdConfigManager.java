/*
 * Resolves ad-position configuration for callers. The constructor loads a per-position default map
 * from an asset file. fetchPositionConfig then asks the server through AdConfigNetController and
 * reports either the parsed bean or a failure message to a PositionConfigCallback. The asset
 * defaults are consulted only when the request fails with something other than a ParseError. One
 * instance is shared process-wide via getInstance, and every fetch also records a statistic
 * through StatisticsManager.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.net.StarbabaServerError;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 内容描述：广告配置的业务类
 *
 */
public class AdConfigManager {
    private static final String LOG_TAG = "AdController";
    /**
     * Volatile so the double-checked locking in getInstance cannot publish a half-built instance
     * to another thread.
     */
    private static volatile AdConfigManager instance;
    private AdConfigNetController netController;
    /**
     * Defaults keyed by ad position string; filled once in the constructor and afterwards only
     * read, as the network-error fallback.
     */
    private Map<String, ArrayList<PositionConfigBean.PositionConfigItem>> positionConfigMap = new HashMap<>();
    private Context context;

    private AdConfigManager(Context context) {
        // Keeps the application context, so the shared instance does not hold on to whatever
        // Activity was passed on the first call.
        this.context = context.getApplicationContext();
        netController = new AdConfigNetController(this.context);
        // Runs before getInstance returns, so the fallback map is ready before any fetch can fail.
        loadDefaultConfig();
    }

    /** 读取本地assets目录的默认配置 */
    private void loadDefaultConfig() {
        try (InputStream is = context.getAssets().open("default_ad_config.txt")){
            // An empty asset reports zero here and leaves the map empty.
            int length = is.available();
            if(length > 0){
                byte[] buffer = new byte[length];
                is.read(buffer);
                String config = new String(buffer, "UTF-8");
                // Expects a JSON object whose keys are ad positions and whose values are arrays of
                // PositionConfigItem.
                Map<String, ArrayList<PositionConfigBean.PositionConfigItem>> tempMap = JSONObject.parseObject(
                        config, new TypeReference<Map<String, ArrayList<PositionConfigBean.PositionConfigItem>>>(){});
                if (tempMap != null) {
                    // putAll is the last step, so a read or parse failure above leaves the map
                    // untouched rather than half filled.
                    positionConfigMap.putAll(tempMap);
                }
            }
        } catch (Exception e) {
            // A missing asset or malformed JSON is only logged; fetches then have no fallback.
            SdkLog.loge(LOG_TAG, e.getClass().getName() + ":" + e.getMessage());
        }
    }

    /**
     * The context is used only by the call that builds the instance; later calls ignore it.
     */
    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取广告配置信息
     */
    public void fetchPositionConfig(String adPosition, PositionConfigCallback callback) {
        long startTime = System.currentTimeMillis();
        netController.fetchPositionConfig(adPosition, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject result) {
                PositionConfigBean positionConfigBean = JSON.parseObject(result.toString(), PositionConfigBean.class);
                // With a null callback the reply is parsed and then dropped, and no timing is
                // logged.
                if (callback != null) {
                    // A reply with no ad rules counts as a failure and, unlike network errors,
                    // does not fall back to the asset defaults.
                    if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
                        callback.onGetConfigFail("没有广告规则配置");
                        return;
                    }
                    long endTime = System.currentTimeMillis();
                    // E.g. a start of 1000 and an end of 1250 logs 250 ms.
                    SdkLog.logi(null, "请求广告"+adPosition+"配置耗时： " + (endTime - startTime));
                    callback.onGetConfigSuccess(positionConfigBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }
                // The fallback applies only when a position is given and the error is not a
                // ParseError, so a malformed reply is reported as a failure even if defaults
                // exist.
                if (adPosition != null && !(error instanceof ParseError)) {
                    ArrayList<PositionConfigBean.PositionConfigItem> defaultConfig = positionConfigMap.get(adPosition);
                    // A missing or empty default list falls through to the failure path below.
                    if (defaultConfig != null && !defaultConfig.isEmpty()) {
                        // The built bean carries only the default items; its other fields keep
                        // their initial values.
                        PositionConfigBean mBean = new PositionConfigBean();
                        mBean.setAdConfig(defaultConfig);
                        callback.onGetConfigSuccess(mBean);
                        return;
                    }
                }
                String error_msg = error.getMessage();
                if (error instanceof StarbabaServerError) {
                    error_msg = "服务器异常:"+error_msg;
                } else if (error instanceof ParseError) {
                    // Parse failures get their stack frames appended, each preceded by ';', giving
                    // e.g. "msg;a.B.c(B.java:10);a.D.e(D.java:4)".
                    StringBuilder statckErromsg = new StringBuilder();
                    for (StackTraceElement item: error.getStackTrace()) {
                        statckErromsg.append(";");
                        statckErromsg.append(item.toString());
                    }
                    error_msg += statckErromsg.toString();
                }
                callback.onGetConfigFail(error_msg);
            }
        });
        // Counted on every call as soon as the request is queued, whatever the outcome and even
        // with a null callback.
        StatisticsManager.getIns(context).doRequestAdConfigStatistic(adPosition);
    }
}
