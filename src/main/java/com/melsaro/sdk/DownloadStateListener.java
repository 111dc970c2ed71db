/*
 * Callbacks for a download's lifecycle, keyed by task id: start, progress with speed, success,
 * pause and failure.
 */
package com.melsaro.sdk;

public interface DownloadStateListener {
    void onDownloadStart(String taskId);

    void onDownloadProgressUpdate(String taskId, int percent, long speed);

    void onDownloadSuccess(String taskId);

    void onPause(String taskId);

    void onDownloadFailed(String taskId);
}
