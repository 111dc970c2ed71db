package com.melsaro.sdk;

public class DebugConfig {

    /**
     * The debug flag of the params SceneAdSdk was started with.
     */
    public static boolean isDebug() {
        return SceneAdSdk.isDebug();
    }
}
