/*
 * Callbacks that PlayerManager fans out when playback starts or stops.
 */
package com.melsaro.sdk;

public interface PlayStateListener {
    //视频正在播放
    void onStart();
    //视频停止/暂停
    void onPause();
}
