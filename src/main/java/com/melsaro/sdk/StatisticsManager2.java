package com.melsaro.sdk;

import android.content.Context;

import com.obraren.sceneadsdk.statistics.third_party.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * The product's own statistics uploader, built once from the class SceneAdParams names. Without
 * one, events are not sent to any product service.
 */
public class StatisticsManager2 {

    private static volatile IThirdPartyStatistics statistics;

    private static final IThirdPartyStatistics NONE = new IThirdPartyStatistics() {
        @Override
        public void execUpload(Context context, String eventName, JSONObject eventValue) {
        }
    };

    public static IThirdPartyStatistics getStatistics() {
        if (statistics == null) {
            synchronized (StatisticsManager2.class) {
                if (statistics == null) {
                    statistics = create();
                }
            }
        }
        return statistics;
    }

    private static IThirdPartyStatistics create() {
        SceneAdParams params = SceneAdSdk.getParams();
        Class<? extends IThirdPartyStatistics> clazz = params != null ? params.getThirdPartyStatisticsClass() : null;
        if (clazz == null) {
            return NONE;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            SdkLog.loge("StatisticsManager2", "cannot create " + clazz.getName() + ": " + e.getMessage());
            return NONE;
        }
    }
}
