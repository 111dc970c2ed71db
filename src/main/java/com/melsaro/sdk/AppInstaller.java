package com.melsaro.sdk;

import java.io.File;

/**
 * Install helpers for code without a context at hand: the installer for an APK, and whether a
 * package is installed (AppUtils with the SDK's application).
 */
public class AppInstaller {

    public static void installApp(File apkFile) {
        AppUtils.gotoInstall(SceneAdSdk.getApplication(), apkFile);
    }

    public static boolean isAppInstalled(String packageName) {
        return AppUtils.isAppInstall(SceneAdSdk.getApplication(), packageName);
    }
}
