/*
 * Bridges ToSdk's global download events to the manager's DownloadCallback, passing only start and
 * finish events on by package name. Progress, install and failure events are ignored. On finish,
 * it stores the APK path on the recorded task before signalling success, so the task already has
 * its path when its status changes.
 */
package com.melsaro.sdk;

import com.to.tosdk.ToSdk;

public class TongWanDownloadSource extends DownloadSource {

    private static final String TAG = "TongwanProgressNotify";
    private TongWanDownloadListener downloadListener;

    public TongWanDownloadSource() {
        downloadListener = new TongWanDownloadListener() {
            @Override
            public void onDownloadProgress(long downLoadId, float progress, TongWanAppInfo appInfo) {
            }

            @Override
            public void onDownloadStarted(long downLoadId, TongWanAppInfo appInfo) {
                SdkLog.logi(TAG, "onDownloadStarted : ");
                // The callback is null until registerToSource runs, and without app info there is
                // no package name to report.
                if (listener != null && appInfo != null) {
                    listener.onDownloadStart(appInfo.getPkgName());
                }
            }

            @Override
            public void onInstalled(TongWanAppInfo appInfo) {
            }

            @Override
            public void onDownloadFinished(long downLoadId, TongWanAppInfo appInfo, String path) {
                SdkLog.logi(TAG, "onDownloadFinished : apkPath : " + path);
                // Without app info there is no package name to match a task, so the event is
                // dropped.
                if (appInfo == null) {
                    return;
                }
                // Looked up by package name because tasks are keyed by it; downloads the manager
                // never recorded are skipped here.
                TaskData summary = RewardDownloadManager.getIns().getSummary(appInfo.getPkgName());
                if (summary != null) {
                    summary.setApkPath(path);
                }
                if (listener != null) {
                    listener.onDownloadSuccess(appInfo.getPkgName());
                }
            }

            @Override
            public void onDownloadFailed(long downLoadId, TongWanAppInfo appInfo) {
            }
        };
    }

    @Override
    void registerListener() {
        // The listener is added on each registerToSource call, and the manager makes that call
        // once per source.
        if (downloadListener != null) {
            ToSdk.addGlobalDownloadListener(downloadListener);
        }
    }

    @Override
    void unregisterListener() {
        if (downloadListener != null) {
            ToSdk.removeGlobalDownloadListener(downloadListener);
        }
    }
}
