package com.melsaro.sdk;

/**
 * 视频播放回调
 *
 */
public interface VideoEventListener2 {

    // 视频初始化
    void onVideoInit();

    // 视频已加载
    void onVideoLoaded();
    // 视频开始加载
    void onVideoLoading();
    // 视频准备完毕
    void onVideoReady(long duration);
    // 视频播放
    void start();
    // 视频暂停
    void pause();
    // 视频播放结束
    void complete();
    // 视频播放出错
    void onVideoError(AdError2 adError);

}
