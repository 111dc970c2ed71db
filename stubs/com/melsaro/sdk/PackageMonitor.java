// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: watches app installs (here it only keeps the application it was started with).
package com.melsaro.sdk;

import android.app.Application;

public class PackageMonitor {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
