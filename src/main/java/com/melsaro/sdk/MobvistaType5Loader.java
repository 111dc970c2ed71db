/*
 * Loads and shows a Mintegral interstitial video through MTGInterstitialVideoHandler.
 * loadAfterInit builds the handler from the activity and the source's id and extra, attaches a
 * listener and starts loading. The ad counts as loaded only when onVideoLoadSuccess arrives, not
 * on the earlier onLoadSuccess. A load failure switches to the next source, a show failure calls
 * showNext, and doShow plays the ad only if the handler reports it ready.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 插屏视频广告
 */
public class MobvistaType5Loader extends AdLoader2 {

    /**
     * Null until loadAfterInit runs; doShow checks for null before using it.
     */
    private MTGInterstitialVideoHandler interstitialVideoHandler;

    public MobvistaType5Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {
        interstitialVideoHandler = new MTGInterstitialVideoHandler(activity, adSourceId, adSourceExtra);
        InterstitialVideoListener videoListener = new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                // Only logged; onAdLoaded is sent from onVideoLoadSuccess instead.
                SdkLog.logi(null, "Mobvista onLoadSuccess: " + placementId);
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                SdkLog.logi(null, "Mobvista onVideoLoadSuccess: " + placementId);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                SdkLog.logi(null, "Mobvista onVideoLoadFail: " + errorMsg);
                // Switches to the next source first, then reports the message as a load error.
                loadNextOrFail();
                reportLoadError(errorMsg);
            }

            @Override
            public void onAdShow() {
                SdkLog.logi(null, "Mobvista onAdShow");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClose(boolean completed) {
                SdkLog.logi(null, "Mobvista onAdClose");
                if (listener != null) {
                    // Reward finish is reported on every close, before onAdClosed, and the
                    // completed flag is not consulted.
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }

            @Override
            public void onShowFail(String errorMsg) {
                SdkLog.logi(null, "Mobvista onShowFail");
                // A failed show goes to showNext rather than loading another source, and no error
                // is reported for it.
                showNext();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                SdkLog.logi(null, "Mobvista onVideoAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                SdkLog.logi(null, "Mobvista onVideoComplete");
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            // The end-card and reward-close callbacks are received but not forwarded.
            @Override
            public void onEndcardShow(String placementId, String unitId) {
            }

            @Override
            public void onAdCloseWithIVReward(boolean completed, int rewardType) {
            }
        };
        interstitialVideoHandler.setInterstitialVideoListener(videoListener);
        interstitialVideoHandler.load();
    }

    @Override
    protected void doShow() {
        SdkLog.logi(null, "Mobvista doShow");
        // If the video is not ready yet, doShow does nothing and no callback reports it.
        if (interstitialVideoHandler != null && interstitialVideoHandler.isReady()) {
            interstitialVideoHandler.show();
        }
    }

}
