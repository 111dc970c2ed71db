/*
 * Callback interface for reward video events from load and caching through exposure, completion,
 * reward and close, on top of AdInteractionListener's events.
 */
package com.melsaro.sdk;

import androidx.annotation.Keep;

@Keep
public interface RewardVideoListener2 extends AdInteractionListener {
    /**
     * 广告加载成功，可播放
     */
    void onADLoad();
    /**
     * 视频物料缓存成功
     */
    void onVideoCached();
    /**
     * 广告曝光
     */
    void onADShow();
    /**
     * 视频播放结束
     */
    void onVideoComplete();
    /**
     * 广告奖励发放
     */
    void onReward();
    /**
     * 广告关闭
     */
    void onADClose();
}
