package com.melsaro.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's statistics: events go to the Sensors SDK (started by the host); ad shows, clicks and
 * video plays also, and ad errors only, to the SDK's server through AdStatistics.
 */
public class StatisticsManager {

    private static volatile StatisticsManager instance;
    private final Context context;

    private StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Where the user came from into the SDK's pages; sent with every later event.
     */
    public static void recordPageEnterFrom(String enterFrom) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("enter_from", enterFrom);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the event with the given properties and the page the SDK was started from.
     */
    public void doStatistics(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            if (properties != null) {
                event = new JSONObject(properties.toString());
            }
            String startFrom = SceneAdSdk.getStartFrom();
            if (!TextUtils.isEmpty(startFrom) && !event.has("start_from")) {
                event.put("start_from", startFrom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(eventName, event);
    }

    public void doStatistics(String eventName, Map<String, ?> properties) {
        JSONObject event = new JSONObject();
        if (properties != null) {
            try {
                for (Map.Entry<String, ?> entry : properties.entrySet()) {
                    event.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        doStatistics(eventName, event);
    }

    /** An ad source was asked for an ad. */
    public void doAdRequestStatistic(int adType, String adPlacement, String adSource, String adSourceId) {
        doStatistics("ad_request", adProperties(adType, adPlacement, adSource, adSourceId));
    }

    /** An ad source's load failed. */
    public void doAdLoadErrorStatistic(int adType, String adPlacement, String adSource, String adSourceId) {
        doStatistics("ad_load_error", adProperties(adType, adPlacement, adSource, adSourceId));
    }

    /** Reported to the server's error monitor. */
    public void doAdErrorStat(int errorType, String adPlacement, String adSource, String adSourceId, String message) {
        AdStatistics.getInstance(context).adErrorStat(errorType, adPlacement, adSource, adSourceId, message);
    }

    public void doAdShowStatistics(int adPlacement, String adSource, String adSourceId, int adStyle, Map<String, Object> extras) {
        doAdStatistics("ad_show", adPlacement, adSource, adSourceId, adStyle, extras);
        AdStatistics.getInstance(context).adShowed(adPlacement, adSource, adSourceId, adStyle, extras);
    }

    public void doAdClickStatistics(int adPlacement, String adSource, String adSourceId, int adStyle, Map<String, Object> extras) {
        doAdStatistics("ad_click", adPlacement, adSource, adSourceId, adStyle, extras);
        AdStatistics.getInstance(context).adClicked(adPlacement, adSource, adSourceId, adStyle, extras);
    }

    public void doAdVideoStatistics(int adPlacement, String adSource, String adSourceId, int adStyle, Map<String, Object> extras) {
        doAdStatistics("ad_video", adPlacement, adSource, adSourceId, adStyle, extras);
        AdStatistics.getInstance(context).adVideo(adPlacement, adSource, adSourceId, adStyle, extras);
    }

    private void doAdStatistics(String eventName, int adPlacement, String adSource, String adSourceId, int adStyle, Map<String, Object> extras) {
        Map<String, Object> properties = new HashMap<>();
        if (extras != null) {
            properties.putAll(extras);
        }
        properties.put("ad_placement", String.valueOf(adPlacement));
        properties.put("ad_source", adSource);
        properties.put("ad_source_id", adSourceId);
        properties.put("ad_style", adStyle);
        doStatistics(eventName, properties);
    }

    /** A position's ad config was requested. */
    public void doRequestAdConfigStatistic(String adPlacement) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("ad_placement", adPlacement);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics("ad_config_request", properties);
    }

    /** A page of the SDK was shown. */
    public void doPageShowStatistics(String pageName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", pageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics("page_show", properties);
    }

    /** A pop-up window was shown. */
    public void doPopWindowName(String windowName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("window_name", windowName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics("pop_window_show", properties);
    }

    /** A control of a page was clicked; contentId tells what it offered (e.g. the coins). */
    public void doClickStatistics(String pageName, String clickModule, String contentId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", pageName);
            properties.put("ck_module", clickModule);
            properties.put("contentid", contentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics("page_click", properties);
    }

    private static JSONObject adProperties(int adType, String adPlacement, String adSource, String adSourceId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("ad_type", adType);
            properties.put("ad_placement", adPlacement);
            properties.put("ad_source", adSource);
            properties.put("ad_source_id", adSourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
