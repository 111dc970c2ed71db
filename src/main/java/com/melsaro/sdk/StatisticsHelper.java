package com.melsaro.sdk;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Ties the statistics of the Sensors SDK to the logged-in user.
 */
public class StatisticsHelper {

    public static void statiscisLoginEvent(String userId) {
        if (userId != null && !userId.isEmpty()) {
            SensorsDataAPI.sharedInstance().login(userId);
        }
    }

    public static void statiscisLoginOutEvent() {
        SensorsDataAPI.sharedInstance().logout();
    }
}
