/*
 * Wraps a CSJ express ad: its container is the SDK's rendered express view, and setting a play
 * listener installs an SDK video listener that passes every callback through unchanged.
 */
package com.melsaro.sdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class CsjExpressAd extends AdWrapper<TTNativeExpressAd> {

    public CsjExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        super(ttNativeExpressAd);
    }

    @Override
    public View getAdContainer() {
        // Returns the SDK's view as it is; the wrapper builds no layout of its own.
        return ad.getExpressAdView();
    }

    @Override
    public void setAdPlayListener(AdPlayListener playListener) {
        super.setAdPlayListener(playListener);

        // Each call installs a new SDK listener bound to the playListener argument, which shadows
        // the field. Passing null still installs a listener, and the null checks below then drop
        // its callbacks.
        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                if (playListener != null) {
                    playListener.onVideoLoad();
                }
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // The error and extra codes pass through untouched, so their meaning is the SDK's.
                if (playListener != null) {
                    playListener.onVideoError(errorCode, extraCode);
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                if (playListener != null) {
                    playListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onVideoAdPaused() {
                if (playListener != null) {
                    playListener.onVideoAdPaused();
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                if (playListener != null) {
                    playListener.onVideoAdContinuePlay();
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                // current and duration are passed on as the SDK reports them, with no unit
                // conversion here.
                if (playListener != null) {
                    playListener.onProgressUpdate(current, duration);
                }
            }

            @Override
            public void onVideoAdComplete() {
                if (playListener != null) {
                    playListener.onVideoAdComplete();
                }
            }

            @Override
            public void onClickRetry() {
                if (playListener != null) {
                    playListener.onClickRetry();
                }
            }
        });
    }

}
