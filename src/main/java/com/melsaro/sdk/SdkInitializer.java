package com.melsaro.sdk;

import android.content.Context;

/**
 * First step of AdSdk.Builder.build(): makes the Mercury platform's material cache directories.
 */
public class SdkInitializer {

    public static void init(Context context) {
        DeviceUtils.getMainCacheDir(context).mkdirs();
        DeviceUtils.getBackupCacheDir(context).mkdirs();
    }
}
