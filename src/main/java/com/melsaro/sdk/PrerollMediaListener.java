/*
 * Callback interface for video playback of one preroll item; each method receives the
 * PrerollAdItem concerned, so one listener can serve several items, and onVideoReady also carries
 * the duration.
 */
package com.melsaro.sdk;

import androidx.annotation.Keep;

@Keep
public interface PrerollMediaListener {
    /**
     * 视频广告正在初始化
     *
     */
    void onVideoInit(PrerollAdItem item);
    /**
     * 视频资源正在缓存中
     *
     */
    void onVideoLoading(PrerollAdItem item);
    /**
     * 视频资源缓存完成
     *
     */
    void onVideoReady(PrerollAdItem item, long videoDuration);
    /**
     * 视频开始播放
     *
     */
    void onVideoStart(PrerollAdItem item);
    /**
     * 视频暂停播放
     *
     */
    void onVideoPause(PrerollAdItem item);
    /**
     * 视频播放完毕
     *
     */
    void onVideoComplete(PrerollAdItem item);
    /**
     * 视频广告播放异常
     *
     */
    void onVideoError(PrerollAdItem item, AdError2 error);
}
