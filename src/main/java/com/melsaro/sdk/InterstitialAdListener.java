package com.melsaro.sdk;

/**
 * 插屏广告事件回调
 */
public interface InterstitialAdListener extends AdListener2 {

    /**
     * 广告被关闭
     */
    void onAdClose();

    /**
     * 广告加载成功
     *
     * @param ad 获取到的广告对象
     */
    void onAdLoaded(SdkAd ad);

    /**
     * 视频素材缓存成功
     */
    void onVideoCached();

    /**
     * 视频播放完毕
     */
    void onVideoComplete();

    /**
     * 用户跳过视频
     */
    void onVideoSkipped();

}
