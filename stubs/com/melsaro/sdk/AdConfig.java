// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: the SDK's ad configuration: app key, preferences, server address. The remote
// configuration is not to be had, so requestConfig keeps the local one and notes when it ran.
package com.melsaro.sdk;

import com.to.tosdk.ToSdk;

public class AdConfig {

    private static final String RELEASE_SERVER = "https://tosdk.example/";
    private static final String TEST_SERVER = "https://test.tosdk.example/";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_REQUESTED_AT = "requested_at";

    public static String appKey;
    public static SharedPrefs preferences;
    private static String localConfig;

    public static String getServerAddress() {
        return ToSdk.useTestServer ? TEST_SERVER : RELEASE_SERVER;
    }

    public static void loadLocalConfig() {
        localConfig = preferences == null ? null : preferences.getString(KEY_CONFIG, "{}");
    }

    public static void requestConfig() {
        if (preferences != null) {
            preferences.putString(KEY_REQUESTED_AT, String.valueOf(System.currentTimeMillis()));
            preferences.putString(KEY_CONFIG, localConfig == null ? "{}" : localConfig);
        }
    }
}
