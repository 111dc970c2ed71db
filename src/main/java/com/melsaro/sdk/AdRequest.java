/*
 * Loads each ad kind by plan id. Results arrive later through AdLoadCallback, and interstitial
 * loads are also delivered as NativeAd.
 */
package com.melsaro.sdk;

public interface AdRequest {
    /**
     * 信息激励广告
     */
    void loadRewardFeedAd(String planId, AdLoadCallback<RewardFeedAd> callback);

    /**
     * 开屏
     */
    void loadSplash(String planId, AdLoadCallback<SplashAd> callback);

    /**
     * 自定义信息流
     */
    void loadNative(String planId, AdLoadCallback<NativeAd> callback);

    /**
     * 自定义插屏
     */
    void loadInteraction(String planId, AdLoadCallback<NativeAd> callback);
}
