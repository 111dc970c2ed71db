/*
 * Records which ad placement, resource, source and type a download came from, and passes that
 * record to InstallReminderManager when a download first becomes active. Finished downloads go to
 * AppInstallGuideManager. The downloading flag limits the scan to once per download run and is
 * cleared on failure or finish, so a later run scans again.
 */
package com.melsaro.sdk;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 下载开始时登记安装提醒，下载完成时处理下载完成事件
 */
public class SimpleAppDownloadListener implements TTAppDownloadListener {
    private boolean downloading = false;
    /**
     * Stays null when built without an AdLoader2; active downloads then only set the flag.
     */
    private InstallAppData downloadInfo;

    public SimpleAppDownloadListener(AdLoader2 adLoader) {
        if (adLoader != null) {
            downloadInfo = new InstallAppData();
            downloadInfo.setAdPlacement(adLoader.getSceneAdId());
            downloadInfo.setAdResourceId(adLoader.getPositionId());
            if (adLoader.getSource() != null) {
                downloadInfo.setAdSource(adLoader.getSource().getSourceType());
            }
            downloadInfo.setAdType(String.valueOf(adLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        //只有非下载的时候才会处理这个事件。
        if (!downloading) {
            downloading = true;
            if (downloadInfo != null) {
                // The file name from the first active event is stored as the file path before the
                // scan.
                downloadInfo.setFilePath(fileName);
                InstallReminderManager.getInstance().scan(downloadInfo);
            }
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        downloading = false;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Finish handling does not use downloadInfo, so it also runs for a listener built with a
        // null loader.
        handleDownloadFinished(fileName, appName);
        downloading = false;
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Installation is only logged, at error level, with the file and app names.
        SdkLog.loge("SimpleTTAppDownloadListener", fileName + "," + appName);
    }

    private void handleDownloadFinished(String fileName, String appName) {
        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setFilePath(fileName);
        fileInfo.setAppName(appName);
        AppInstallGuideManager.getInstance(SceneAdSdk.getApplication()).
                handleAppDownloadFinishEvent(fileInfo);
    }
}
