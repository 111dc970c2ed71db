/*
 * No-op DownloadStateListener: extend it and override only the download events you need; the
 * others are ignored.
 */
package com.melsaro.sdk;

public class DownloadStateAdapter implements DownloadStateListener {
    @Override
    public void onDownloadStart(String startSign) {

    }

    @Override
    public void onDownloadProgressUpdate(String taskId, int percent, long speed) {

    }

    @Override
    public void onDownloadSuccess(String taskId) {

    }

    @Override
    public void onPause(String taskId) {

    }

    @Override
    public void onDownloadFailed(String taskId) {

    }
}
