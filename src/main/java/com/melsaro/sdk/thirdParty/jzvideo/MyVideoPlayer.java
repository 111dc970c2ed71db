package com.melsaro.sdk.thirdParty.jzvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melsaro.sdk.AdError2;
import com.melsaro.sdk.AdInteractionHandler;
import com.melsaro.sdk.VideoEventListener2;
import com.melsaro.sdk.core.AdResponse;
import com.melsaro.sdk.core.model.AdModel;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The aggregator's video ad player (JZVideo): plays the ad's video (AdModel.vurl) and reports its
 * states to a VideoEventListener2; touches on the picture go to the ad's touch listener.
 */
public class MyVideoPlayer extends JzvdStd {

    /** Error code reported when playback fails. */
    private static final int ERROR_PLAY = 302;

    private VideoEventListener2 eventListener;
    private Activity activity;
    private boolean mute;
    private boolean needExpose = true;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    /** Ties the player to the activity it plays in. */
    public void init(Activity activity) {
        attachActivity(activity);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /** Video preroll: sets the ad's video up; startVideo plays it. */
    public void setAdData(AdInteractionHandler clickHandler, AdResponse response, AdModel adModel,
                          VideoEventListener2 listener, View.OnTouchListener touchListener) {
        bind(adModel, listener, touchListener);
    }

    /** Native video ad: sets the ad's video up and plays it at once when the network allows. */
    public void bindAd(AdInteractionHandler clickHandler, Object nativeAdInfo, AdModel adModel, boolean autoPlayMuted,
                       boolean networkOk, VideoEventListener2 listener, View.OnTouchListener touchListener) {
        this.mute = autoPlayMuted;
        bind(adModel, listener, touchListener);
        if (networkOk) {
            startVideo();
        }
    }

    private void bind(AdModel adModel, VideoEventListener2 listener, View.OnTouchListener touchListener) {
        this.eventListener = listener;
        if (adModel != null) {
            setUp(adModel.vurl, adModel.title == null ? "" : adModel.title, SCREEN_NORMAL);
        }
        if (touchListener != null && textureViewContainer != null) {
            textureViewContainer.setOnTouchListener(touchListener);
        }
        if (eventListener != null) {
            eventListener.onVideoInit();
        }
    }

    /** Whether the exposure waits for a valid layout (set by the native ad presenter). */
    public void setNeedExpose(boolean needExpose) {
        this.needExpose = needExpose;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaInterface != null) {
            float volume = mute ? 0f : 1f;
            mediaInterface.setVolume(volume, volume);
        }
    }

    public void pausePlayer() {
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    public void resumePlayer() {
        if (state == STATE_PAUSE && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    public void stopPlayer() {
        reset();
    }

    public void releasePlayer() {
        release();
    }

    /** Stops playback and frees the media player. */
    public void release() {
        eventListener = null;
        reset();
        if (Jzvd.CURRENT_JZVD == this) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (eventListener != null) {
            eventListener.onVideoLoading();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        applyVolume();
        if (eventListener != null) {
            eventListener.onVideoLoaded();
            eventListener.onVideoReady(getDuration());
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (eventListener != null) {
            eventListener.start();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (eventListener != null) {
            eventListener.pause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (eventListener != null) {
            eventListener.complete();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (eventListener != null) {
            eventListener.onVideoError(new AdError2(ERROR_PLAY, "视频播放失败"));
        }
    }
}
