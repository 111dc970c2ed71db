package com.melsaro.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Hosts and URLs of the SDK's services. Hosts come from ApiRequestHelper, so in debug the host saved
 * through TestHostConfig is used. Every host ends with "/".
 */
public class ApiConfig {

    /**
     * host + service + path, e.g. ("http://h/", "scenead_core_service", "/api/userCoin").
     */
    public static String getUrl(String host, String serviceName, String path) {
        return host + serviceName + path;
    }

    public static String getBaseHost() {
        return ApiRequestHelper.getHost(DebugConfig.isDebug());
    }

    /**
     * The news services' host.
     */
    public static String getNewsHost() {
        return ApiRequestHelper.getHost(DebugConfig.isDebug());
    }

    /**
     * Address of a web page of the SDK: base host + path.
     */
    public static String getWebUrl(String path) {
        return getBaseHost() + path;
    }

    /**
     * The SDK's own device head.
     */
    public static JSONObject getPheadJson(Context context) {
        return ApiRequestHelper.getPheadJson(context);
    }
}
