// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: the app an ad promotes.
package com.melsaro.sdk;

public interface TongWanAppInfo {
    String getSubTitle();

    String getPkgName();

    String getIconUrl();
}
