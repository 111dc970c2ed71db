/*
 * Fetches the SDK config from the config service and keeps the last parsed result in memory. A
 * successful reply is stored, passed to the caller's callback, and posted as a ConfigEvent on the
 * default EventBus. It is then used to set the lock-screen protect interval. requestConfigIfNone
 * serves the stored config without a request when one exists. getLocalConfigBean returns it, and
 * it is null until the first success.
 */
package com.melsaro.sdk;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.config.data.ConfigBean;

import org.json.JSONObject;

/**
 * 配置管理器
 */
public class ConfigManager {

    private Context context;

    private volatile ConfigBean config;

    private static volatile ConfigManager instance;

    private ConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    public void requestConfig(final ConfigCallback<ConfigBean> callout) {
        String url = ApiConfig.getBaseHost() + "scenead_config_service/api/sdkConfig/";
        RequestBuilderFactory.requestBuilder(context)
                .Url(url)
                .Method(Request.Method.GET)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ConfigBean configBean = JSON.parseObject(jsonObject.toString(), ConfigBean.class);
                        // Stored before anyone is notified, so callbacks and event subscribers
                        // already see it through getLocalConfigBean.
                        config = configBean;
                        CallbackDispatcher.success(callout, configBean);
                        EventBus.getDefault().post(new ConfigEvent(ConfigEvent.SUCCESS, configBean));
                        if (config != null) {
                            // The config value is multiplied by 1000 before use, so 30 becomes
                            // 30000.
                            LockScreenManager.getInstance(context).setLockScreenProtectInterval(config.getLockScreenProtect() * 1000);
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure leaves any earlier config in place.
                        CallbackDispatcher.error(callout, error.getMessage());
                    }
                })
                .build()
                .request();
    }

    /**
     * The stored config never expires; only requestConfig replaces it.
     */
    public void requestConfigIfNone(ConfigCallback<ConfigBean> callback) {
        if (config != null) {
            CallbackDispatcher.success(callback, config);
            return;
        }
        requestConfig(callback);
    }

    public ConfigBean getLocalConfigBean() {
        return config;
    }
}
