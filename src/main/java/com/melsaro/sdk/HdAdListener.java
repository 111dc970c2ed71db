/*
 * Receives one interactive ad's events: the ready view on load, an error on failure, then click
 * and close.
 */
package com.melsaro.sdk;

public interface HdAdListener {

    void onLoad(HdAdViewImpl hdAdView);

    void onFail(String error);

    /**
     * 互动广告的点击操作
     */
    void onAdClick();

    /**
     * 互动广告的关闭操作
     */
    void onClose();
}
