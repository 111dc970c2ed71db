package com.melsaro.sdk;

/**
 * The host app's own switches and the values its debug page shows.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /** Whether the splash loads its ad at all. */
    private boolean mainScreenSwitch = true;

    /** Whether the host has ads turned off. */
    private boolean closeAD = false;

    /** The protocol version debug builds send; starts as the compiled one. */
    private int debugPversion = BuildConfig.PVERSON;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isMainScreenSwitch() {
        return mainScreenSwitch;
    }

    public boolean isCloseAD() {
        return closeAD;
    }

    public int getDebugPversion() {
        return debugPversion;
    }

    /**
     * The device's OAID from the SDK's device-id info, "" before it is known.
     */
    public String getOAID() {
        if (SceneAdSdk.getMdidInfo() == null || SceneAdSdk.getMdidInfo().getOaid() == null) {
            return "";
        }
        return SceneAdSdk.getMdidInfo().getOaid();
    }
}
