package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.lockscreen.extra_display.ExtraDisplayConfig;

import org.json.JSONObject;

/**
 * Fetches the lock screen's data from the server (scenead_core_service): its switches
 * (/api/lockScreen/config, saved into LockScreenSettings) and the extra display
 * (/api/lockScreen/extraDisplay).
 */
public class LockScreenDataManager {

    private static volatile LockScreenDataManager instance;

    private final Context context;
    private final LockScreenApi api;

    private LockScreenDataManager(Context context) {
        this.context = context.getApplicationContext();
        api = new LockScreenApi(this.context);
    }

    public static LockScreenDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LockScreenDataManager.class) {
                if (instance == null) {
                    instance = new LockScreenDataManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes the lock screen switches; they apply from the next lock screen on. A failure keeps
     * the saved ones.
     */
    public void requestData() {
        api.get("/api/lockScreen/config", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                LockScreenSettings settings = LockScreenSettings.getInstance(context);
                if (data.has("showLockScreen")) {
                    settings.setServerLockScreenEnabled(data.optBoolean("showLockScreen"));
                }
                if (data.has("showWelfareEntrance")) {
                    settings.setShowLockWelfareEntrance(data.optBoolean("showWelfareEntrance"));
                }
                if (data.has("showNews")) {
                    settings.setShowLockNews(data.optBoolean("showNews"));
                }
                if (data.has("lockAdStyle")) {
                    settings.setLockAdStyle(data.optInt("lockAdStyle"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SdkLog.logi("LockScreenDataManager", "lock screen config failed : " + error.getMessage());
            }
        });
    }

    /** The extra display's config, answered on the UI thread. */
    void requestExtraDisplay(final ConfigCallback<ExtraDisplayConfig> callback) {
        api.get("/api/lockScreen/extraDisplay", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                CallbackDispatcher.success(callback, JSON.parseObject(data.toString(), ExtraDisplayConfig.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CallbackDispatcher.error(callback, error.getMessage());
            }
        });
    }

    private static class LockScreenApi extends BaseNetController {

        LockScreenApi(Context context) {
            super(context);
        }

        @Override
        protected String getServiceName() {
            return "scenead_core_service";
        }

        void get(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            newRequestBuilder()
                    .Url(buildApiUrl(path))
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        }
    }
}
