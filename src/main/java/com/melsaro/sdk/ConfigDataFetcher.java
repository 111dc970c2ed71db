/*
 * Holds one application-wide fetcher that requests the install-reminder SDK config. It hands the
 * parsed ConfigData to a ConfigCallback through CallbackDispatcher on success, or the request's
 * error message on failure.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.installReminder.data.ConfigData;

import org.json.JSONObject;

public class ConfigDataFetcher {
    // 安装提醒配置接口路径
    private static final String CONFIG_PATH = "scenead_config_service/api/sdkConfig/csj";

    /**
     * volatile so the double-checked locking in getIns cannot hand out a partly constructed
     * instance.
     */
    private static volatile ConfigDataFetcher instance;
    private final Context context;

    private ConfigDataFetcher(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed by the first caller; contexts passed by later callers are ignored.
        this.context = context.getApplicationContext();
    }

    public static ConfigDataFetcher getIns(Context context) {
        if (instance == null) {
            synchronized (ConfigDataFetcher.class) {
                if (instance == null) {
                    instance = new ConfigDataFetcher(context);
                }
            }
        }
        return instance;
    }

    public void getConfigData(final ConfigCallback<ConfigData> callback) {
        String fetchUrl = ApiConfig.getBaseHost() + CONFIG_PATH;
        // Method(0) is Volley's GET. The URL is the base host joined directly to CONFIG_PATH,
        // which has no leading slash, so the host string must end with one.
        RequestBuilderFactory.requestBuilder(context).Url(fetchUrl)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The response is turned back into text and parsed by fastjson into
                        // ConfigData, matching fields by name.
                        ConfigData data = JSON.parseObject(jsonObject.toString(), ConfigData.class);
                        CallbackDispatcher.success(callback, data);
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CallbackDispatcher.error(callback, error.getMessage());
                    }
                }).Method(0).build().request();
    }
}
