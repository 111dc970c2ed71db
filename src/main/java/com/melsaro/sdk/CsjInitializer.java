package com.melsaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The aggregator's requester: it initialises the CSJ SDK for csj suppliers, keeps the supplier
 * list of an ad spot (cached per app and spot) and sends the suppliers' tracking URLs.
 * No supplier strategy service is part of this build, so a fresh list is never obtained and
 * BaseAd falls back to the default supplier; a list once stored is still served from the cache.
 */
public class CsjInitializer {

    private static final String PREFS = "sceneadsdk_ad_supplier_strategy";
    private static boolean csjInitialized;

    private final Context context;

    public CsjInitializer(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    /** Initialises the CSJ SDK once, with the supplier's media id as app id. */
    public static synchronized void initCsj(Context context, String appId) {
        if (csjInitialized) {
            return;
        }
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .allowShowNotify(true)
                .supportMultiProcess(false)
                .build());
        csjInitialized = true;
    }

    /** The supplier list of the spot from the strategy service; null when there is none. */
    public ArrayList<AdSpotConfig> requestSupplierList(String appId, String posId) {
        return null;
    }

    /** The stored supplier list of the spot, or null. */
    public ArrayList<AdSpotConfig> requestSupplierListFromCache(String appId, String posId, Activity activity) {
        String json = prefs().getString(key(appId, posId), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<AdSpotConfig> list = JSON.parseArray(json, AdSpotConfig.class);
        return list == null ? null : new ArrayList<>(list);
    }

    /** Fetches the supplier list and stores it for the next load. */
    public void requestSupplierListForCache(String appId, String posId, Activity activity) {
        ArrayList<AdSpotConfig> list = requestSupplierList(appId, posId);
        if (list != null) {
            prefs().edit().putString(key(appId, posId), JSON.toJSONString(list)).apply();
        }
    }

    /** Requests every tracking URL on a worker thread; __TIME__ becomes the current time. */
    public void reportToUrls(final List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final String time = String.valueOf(System.currentTimeMillis());
        final List<String> copy = new ArrayList<>(urls);
        ThreadUtils2.runInGlobalWorkThread(() -> {
            for (String url : copy) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.replace("__TIME__", time)).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    AdLog2.AdvanceErr("tracking report failed: " + url);
                }
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String appId, String posId) {
        return appId + "_" + posId;
    }
}
