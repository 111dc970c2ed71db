package com.melsaro.sdk;

import android.content.Context;

import com.obraren.sceneadsdk.statistics.third_party.QzxStatistics;

import org.json.JSONObject;

/**
 * Sends events of the pages built for that product straight to its statistics service.
 */
public class QzxStatisticsManager {

    private static volatile QzxStatisticsManager instance;

    private final Context context;
    private final QzxStatistics statistics = new QzxStatistics();

    private QzxStatisticsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static QzxStatisticsManager getIns(Context context) {
        if (instance == null) {
            synchronized (QzxStatisticsManager.class) {
                if (instance == null) {
                    instance = new QzxStatisticsManager(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String eventName, JSONObject eventValue) {
        statistics.execUpload(context, eventName, eventValue);
    }
}
