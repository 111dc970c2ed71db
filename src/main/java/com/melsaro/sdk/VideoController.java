package com.melsaro.sdk;

/**
 * 视频播放器控制器
 *
 */
public interface VideoController {
    //停止视频播放
    void stopVideo();

    void playVideo();

    void pauseVideo();

    void voice(boolean isOpen);

    //重新播放
    void replay();
}
