// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: its ad statistics, one instance.
package com.melsaro.sdk;

public class AdStatsManager {

    private AdStatsManager() {
    }

    public static class Holder {
        public static final AdStatsManager INSTANCE = new AdStatsManager();
    }
}
