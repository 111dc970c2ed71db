package com.obraren.sceneadsdk.launch.strategy.data;

import java.io.Serializable;

/**
 * The "param" of launch type commonad_download: which app to open or download, and whether to ask
 * before downloading. Passed to ConfirmDownloadActivity as the extra "key_data".
 */
public class CommonAdDownloadInfo implements Serializable {

    private String packageName;
    private String downloadUrl;
    private String appName;
    private boolean needNotify;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
