/*
 * Fetches one ad from the shared AdLoader instance for adSourceId and keeps the returned
 * HyAdViewHandle so that doShow can play it later. The load callbacks either store the handle and
 * report onAdLoaded, or hand off to loadNextOrFail. Playback callbacks are forwarded to the
 * AdEventListener when one is set. doShow has an effect only after a successful load, because
 * until then the handle is null and nothing plays.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;

import com.obraren.hytechad.HyAdViewHandle;
import com.obraren.hytechad.bean.BaseResult;
import com.obraren.hytechad.bean.HyAdData;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 宏亦
 * 激励视频
 */
public class HongYiType1Loader extends AdLoader2 {
    /**
     * Null until loadSuccess receives a non-null handle, and doShow reads it.
     */
    private HyAdViewHandle adHandle;

    public HongYiType1Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        AdLoader.getInstance().loadAd(adSourceId, application, new LogAdListener() {

            @Override
            public void onVideoClosed() {
                // Closing the video reports the reward as finished first and the close second.
                if (listener != null) {
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdClick(int adBtnType) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View contentView, int adShowType) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void loadSuccess(BaseResult<HyAdData> adResult) {
                // A success result that carries no handle is treated as no fill and moves on
                // through loadNextOrFail.
                if (adResult.getHandle() == null) {
                    loadNextOrFail();
                } else {
                    adHandle = adResult.getHandle();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void loadFail(String msg) {
                loadNextOrFail();
                reportLoadError(msg);
            }

            @Override
            public void onVideoFinish() {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

        });
    }

    @Override
    protected void doShow() {
        // If no handle was stored, playback is skipped silently and no callback reports it.
        if (adHandle != null) {
            adHandle.playVideo();
        }
    }
}
