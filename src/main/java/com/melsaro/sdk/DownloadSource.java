/*
 * Adapts a download channel to DownloadCallback. registerToSource stores the callback before
 * calling registerListener, so the channel's events can reach it.
 */
package com.melsaro.sdk;

public abstract class DownloadSource {

    DownloadCallback listener;

    DownloadSource() {
    }

    /**
     * 注册监听下载回调
     *
     * @param callback 监听回调
     */
    public void registerToSource(DownloadCallback callback) {
        this.listener = callback;
        registerListener();
    }

    /**
     * 实际执行监听的逻辑
     */
    abstract void registerListener();

    /**
     * 取消注册监听下载回调
     */
    abstract void unregisterListener();
}
