/*
 * Builds a task from a TongWanAppInfo, taking the subtitle as the app name. Its source type
 * selects the TongWan download source and the ToSdk installer.
 */
package com.melsaro.sdk;

public class TongWanTaskData extends BaseTaskData<TongWanAppInfo> {

    public TongWanTaskData(TongWanAppInfo appInfo) {
        super(appInfo);
        if (appInfo != null) {
            appName = appInfo.getSubTitle();
            packageName = appInfo.getPkgName();
            iconUrl = appInfo.getIconUrl();
        }
    }

    @Override
    public String getSourceType() {
        return "TongWan";
    }
}
