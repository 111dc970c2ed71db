// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: a global listener of the SDK's app downloads.
package com.melsaro.sdk;

public interface TongWanDownloadListener {
    void onDownloadProgress(long downLoadId, float progress, TongWanAppInfo appInfo);

    void onDownloadStarted(long downLoadId, TongWanAppInfo appInfo);

    void onInstalled(TongWanAppInfo appInfo);

    void onDownloadFinished(long downLoadId, TongWanAppInfo appInfo, String path);

    void onDownloadFailed(long downLoadId, TongWanAppInfo appInfo);
}
