// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: follows the app's lifecycle (here it only keeps the application it was started with).
package com.melsaro.sdk;

import android.app.Application;

public class AppLifecycleManager {

    private Application application;

    public static class Holder {
        public static final AppLifecycleManager INSTANCE = new AppLifecycleManager();
    }

    public void init(Application application) {
        this.application = application;
    }
}
