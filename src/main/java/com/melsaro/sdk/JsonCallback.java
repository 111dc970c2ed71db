/*
 * Callback taking a JSONObject, used to send ad status reports back to the caller.
 */
package com.melsaro.sdk;

import org.json.JSONObject;

public interface JsonCallback {
    void call(JSONObject result);
}
