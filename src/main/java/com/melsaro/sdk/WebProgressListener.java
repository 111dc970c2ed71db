package com.melsaro.sdk;

/**
 * Callbacks for page loading progress, title changes and inner URL jumps.
 */
public interface WebProgressListener {

    /**
     * 页面加载结束
     */
    void onComplete();

    /**
     * 页面 title 更改
     * @param title
     */
    void onReceivedTitle(String title);

    /**
     * 页面 进度更改
     * @param progress
     */
    void onProgressChanged(int progress);

    /**
     * 跳转其他 url
     */
    void onStartInnerJump(String url);

}
