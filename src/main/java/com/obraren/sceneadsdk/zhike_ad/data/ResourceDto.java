package com.obraren.sceneadsdk.zhike_ad.data;

import java.io.Serializable;

/**
 * What a click on a direct ad opens: a launch protocol for LaunchHelper and, for a download ad,
 * the app's package name.
 */
public class ResourceDto implements Serializable {

    private String launch;
    private String packageName;

    public String getLaunch() {
        return launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
