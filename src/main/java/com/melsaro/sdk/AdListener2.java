package com.melsaro.sdk;

/**
 * 广告通用回调接口 {@link AdListener2} <br>
 * 包含广告展示、失败、被点击等回调
 */
public interface AdListener2 {

    /**
     * 广告展示成功
     */
    void onAdShow();

    /**
     * 广告加载失败
     */
    void onAdFailed();

    /**
     * 广告被点击
     */
    void onAdClicked();

}
