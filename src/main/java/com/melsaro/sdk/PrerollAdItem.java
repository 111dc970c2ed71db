/*
 * Exposes one preroll ad to the host by forwarding to a VideoPrerollAdView created in the
 * constructor. setPosition and getPosition write and read that view's status field, and saveState
 * calls render before copying the same value into the shared VideoPrerollAdImpl's currentPosition.
 * After destroy the view reference is null, so each method becomes a no-op or returns its default.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.videopreroll.VideoPrerollAdImpl;

@Keep
public class PrerollAdItem implements AdApi{
    VideoPrerollAdView itemImpl;
    com.melsaro.sdk.core.videopreroll.VideoPrerollAdImpl videoPreroll;

    /**
     * Passes itself to the view, so the view's callbacks can name the item they concern.
     */
    public PrerollAdItem(@NonNull Activity activity, AdModel adModel, VideoPrerollAdImpl videoPreroll, RelativeLayout adContainer, VideoPrerollListener listener) {
        this.videoPreroll = videoPreroll;
        itemImpl = new VideoPrerollAdView(activity, adModel, videoPreroll, this, adContainer, listener);
    }

    public void onDetach() {
        // Forwards to the view's onReady.
        if (itemImpl != null) itemImpl.onReady();
    }

    public void setPosition(int pos) {
        if (itemImpl != null) itemImpl.status = pos;
    }

    public void saveState() {
        if (itemImpl != null) itemImpl.render();
        if (videoPreroll != null)
            videoPreroll.currentPosition = getPosition();
    }

    public int getStatus() {
        // Returns the view's getDuration value, or 0 after destroy.
        return itemImpl != null ? itemImpl.getDuration(): 0;
    }

    protected int getPosition() {
        // Returns -1 once destroyed, which saveState then copies into the shared preroll.
        return itemImpl != null? itemImpl.status: -1;
    }

    @Override
    public void destroy() {
        if (itemImpl != null){
            itemImpl.destroy();
            // Only the view is released; the shared VideoPrerollAdImpl stays referenced and is not
            // released here.
            itemImpl = null;
        }
    }

    public boolean isVideo(){
        return itemImpl != null && itemImpl.isVideoAd();
    }

    /**
     * 设置广告播放监听器
     */
    public void setMediaListener(PrerollMediaListener mediaListener) {
        if (itemImpl != null) itemImpl.setListener(mediaListener);
    }
}
