/*
 * Listener whose eight callbacks all do nothing. It can be passed where a listener is required, or
 * subclassed to override only the callbacks of interest.
 */
package com.melsaro.sdk;

/**
 * 空AdPlayListener实现
 */
public class EmptyAdPlayListener implements AdPlayListener {

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {

    }

    /**
     * 视频广告CSJ开发者调用继续播放的方法后的回调
     */
    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {

    }

    /**
     * 播放错误时，用户点击重试播放
     */
    @Override
    public void onClickRetry() {

    }
}
