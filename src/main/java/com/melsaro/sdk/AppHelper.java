package com.melsaro.sdk;

import android.content.Context;

public class AppHelper {

    /**
     * The Application that SceneAdSdk.init was given.
     */
    public static Context getApplicationContext() {
        return SceneAdSdk.getApplication();
    }
}
