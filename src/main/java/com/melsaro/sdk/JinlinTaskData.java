/*
 * Builds a task from a DefaultAppData, copying all five fields including the download URL and APK
 * path. Its source type is always "Jinlin", which both factories map to no-op implementations.
 */
package com.melsaro.sdk;

public class JinlinTaskData extends BaseTaskData<DefaultAppData> {

    public JinlinTaskData(DefaultAppData jinlinAdInfo) {
        super(jinlinAdInfo);
        if (jinlinAdInfo != null) {
            appName = jinlinAdInfo.getAppName();
            packageName = jinlinAdInfo.getPackageName();
            iconUrl = jinlinAdInfo.getIconUrl();
            apkPath = jinlinAdInfo.getApkPath();
            downloadUrl = jinlinAdInfo.getDownloadUrl();
        }
    }

    @Override
    public String getSourceType() {
        return "Jinlin";
    }
}
