package com.melsaro.sdk;

import org.json.JSONObject;

/**
 * Told when MainProvider.appInfo(callback) has finished.
 */
public interface AppInfoCallback {

    /** The host's app info, or null when the call failed. */
    void onFinish(JSONObject appInfo);
}
