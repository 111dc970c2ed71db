// Stand-in for the Tencent TMS SDK (com.tmsdk), which is not to be had: its context: init keeps the application and config and succeeds.
package com.tmsdk;

import android.app.Application;
import android.content.Context;

public class TMSDKContext {

    private static Context applicationContext;
    private static AbsTMSConfig config;
    private static boolean logEnable;

    public static void setTMSDKLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static boolean init(Application application, AbsTMSConfig tmsConfig) {
        if (application == null || tmsConfig == null) {
            return false;
        }
        applicationContext = application.getApplicationContext();
        config = tmsConfig;
        return true;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
