/*
 * Events a reward video adapter raises: the loaded ad, caching, show, completion, reward, close,
 * click, and the inherited failure.
 */
package com.melsaro.sdk;

public interface RewardVideoCallback extends AdFailCallback{
    void adapterAdDidLoaded(LoadedAd ad);

    void adapterVideoCached();

    void adapterDidShow();

    void adapterVideoComplete();

    void adapterAdReward();

    void adapterAdClose();

    void adapterDidClicked();
}
