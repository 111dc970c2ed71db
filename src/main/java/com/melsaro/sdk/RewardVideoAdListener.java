/*
 * Reward video listener: load, cache, reward, completion and close events on top of AdListener2.
 */
package com.melsaro.sdk;

public interface RewardVideoAdListener extends AdListener2 {
    void onAdLoaded(LoadedAd loadedAd);
    void onVideoCached();
    void onAdReward();
    void onVideoComplete();
    void onAdClose();
}
