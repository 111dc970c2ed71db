/*
 * Public face of video preroll ads: the constructor builds a VideoPrerollAdImpl from the Activity,
 * code id, container and listener, and load, show, skip-time and media-listener calls are
 * forwarded to it. destroy releases and clears it, so later calls are skipped.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.melsaro.sdk.core.videopreroll.VideoPrerollAdImpl;

@Keep
public class VideoPrerollAdWrapper implements AdApi {
    /**
     * Set to null by destroy, which makes every later call a no-op.
     */
    com.melsaro.sdk.core.videopreroll.VideoPrerollAdImpl prerollAd;

    public VideoPrerollAdWrapper(Activity activity, String codeId, ViewGroup adContainer, VideoPrerollListener adListener) {
        this.prerollAd = new VideoPrerollAdImpl(activity, codeId, adContainer, adListener);
    }

    @Override
    public void destroy() {
        if (prerollAd != null){
            prerollAd.release();
            prerollAd = null;
        }
    }

    public void loadAD( int adNum) {
        // adNum is passed on unchanged, without a range check.
        if (prerollAd != null) prerollAd.loadAd(adNum);
    }

    public void setMediaListener(PrerollMediaListener mediaListener) {
        if (prerollAd != null) prerollAd.setMediaListener(mediaListener);
    }

    public void setShowSkipTime(int duration) {
        // The duration is passed on as given; no unit or range is checked here.
        if (prerollAd != null) prerollAd.setShowSkipTime(duration);
    }

    public void show() {
        if (prerollAd != null) prerollAd.show();
    }
}
