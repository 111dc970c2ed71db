package com.melsaro.sdk;

/**
 * The device id of the Shumei anti-fraud service. That service's SDK is not part of this build, so
 * there is no id: "".
 */
public class ShumeiHelper {

    public static String getDeviceId() {
        return "";
    }
}
