package com.obraren.business.download.update;

import android.content.Context;

import com.melsaro.sdk.SceneAdSdk;

import java.io.File;

/**
 * Saves an app's APK under the download cache folder of that app, named after the version.
 */
public class AppApkFileCreator implements FileCreator {

    private final String appName;

    public AppApkFileCreator(String appName) {
        this.appName = appName;
    }

    @Override
    public File create(UpdateInfo updateInfo) {
        return new File(getAppDownloadCacheDir(appName), getNormalName(updateInfo.getVersionName()));
    }

    /**
     * The folder of one app's downloads; created when missing.
     */
    public static File getAppDownloadCacheDir(String appName) {
        Context context = SceneAdSdk.getApplication();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(new File(base, "apk"), getNormalName(appName == null ? "default" : appName, false));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A file name for a version name (or URL): characters a file name cannot hold become "_",
     * and ".apk" is added when missing.
     */
    public static String getNormalName(String versionName) {
        return getNormalName(versionName, true);
    }

    private static String getNormalName(String name, boolean apk) {
        String normal = String.valueOf(name).replaceAll("[^A-Za-z0-9._\\-\\u4e00-\\u9fa5]", "_");
        if (apk && !normal.endsWith(".apk")) {
            normal = normal + ".apk";
        }
        return normal;
    }
}
