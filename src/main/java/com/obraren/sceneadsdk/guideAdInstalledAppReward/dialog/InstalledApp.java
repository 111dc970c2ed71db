package com.obraren.sceneadsdk.guideAdInstalledAppReward.dialog;

import java.io.Serializable;

/**
 * One app listed in the installed-app reward dialog.
 */
public class InstalledApp implements Serializable {
    private String appName;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
