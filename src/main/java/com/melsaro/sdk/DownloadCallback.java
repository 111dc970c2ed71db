/*
 * Receives download and install events for one app, each identified by its package name.
 */
package com.melsaro.sdk;

/**
 * 统一下载回调接口，各个渠道的下载回调转接到这里。
 */
public interface DownloadCallback {

    void onDownloadStart(String packageName);

    void onDownloadSuccess(String packageName);

    void onDownloadFailed(String packageName);

    void onInstall(String packageName);

}
