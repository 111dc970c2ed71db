package com.melsaro.sdk;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Sets user properties in the Sensors SDK.
 */
public class UserPropertyReporter {

    public static void updateUserGenderProperties(String gender) {
        SensorsDataAPI.sharedInstance().profileSet("gender", gender);
    }
}
