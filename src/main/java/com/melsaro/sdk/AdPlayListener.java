package com.melsaro.sdk;

/**
 * 视频广告播放回调
 */
public interface AdPlayListener {

    /**
     * 视频加载完成
     */
    public void onVideoLoad();

    /**
     * @param errorCode  错误码
     * @param extraCode  额外信息
     */

    public void onVideoError(int errorCode, int extraCode);

    /**
     * 视频开始播放
     */
    public void onVideoAdStartPlay();

    /**
     * 视频广告CSJ开发者调用暂停的方法后的回调
     */
    public void onVideoAdPaused();

    /**
     * 视频广告CSJ开发者调用继续播放的方法后的回调
     */
    public void onVideoAdContinuePlay();

    /**
     * 视频播放进度回调
     * @param current  当前播放进度
     * @param duration 视频总时长
     */
    public void onProgressUpdate(long current, long duration);


    /**
     * 视频广告播放完成的回调
     */
    public void onVideoAdComplete();

    /**
     * 播放错误时，用户点击重试播放
     */
    public void onClickRetry();
}
