/*
 * Loads a full-screen video through InterstitialAd and shows it only after its video is cached.
 * loadAfterInit clears videoCached, registers the listener and starts the fetch. onAdLoaded stores
 * the ad and moves on to the next source when its SDK tag is not "bayes"; otherwise onVideoCached
 * marks the ad ready and tells the listener it loaded. doShow calls showAd only when both the ad
 * and the cached flag are set, and playback callbacks are relayed to the AdEventListener.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class FullScreenVideoAdLoader extends AbstractAdLoader {
    private SdkAd fullScreenAd;
    /**
     * Gates doShow. It is cleared at the start of each load and set only by onVideoCached for an
     * ad that was not rejected.
     */
    private boolean videoCached = false;

    public FullScreenVideoAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Reset so that a flag left over from an earlier load cannot let doShow run before this
        // load's video is cached.
        videoCached = false;
        String mediaId = SceneAdSdk.getParams().getMercuryMediaId();
        InterstitialAd interstitialAd = new InterstitialAd(activity, mediaId, adSourceId);
        interstitialAd.setDefaultSdkSupplier(getDefaultSupplier());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(SdkAd ad) {
                fullScreenAd = ad;
                SdkLog.logi(null, "YiXuanLoader onAdLoaded");
                // Only "bayes" ads are kept. For any other tag the ad stays in fullScreenAd, but
                // the loader falls back and the flag stays false.
                if (!"bayes".equals(ad.getSdkTag())) {
                    loadNextOrFail();
                    SdkLog.logi(null, "onAdLoaded 加载非 SDK_TAG_MERCURY 广告");
                    videoCached = false;
                }

            }

            @Override
            public void onVideoCached() {
                SdkLog.logi(null, "YiXuanLoader onVideoCached");
                // Non-"bayes" ads already fell back to the next source; ignore their cache event.
                if (fullScreenAd != null && !"bayes".equals(fullScreenAd.getSdkTag())) {
                    return;
                }
                videoCached = true;
                if (listener != null) {
                    // The listener hears onAdLoaded only here, after caching, and not in
                    // onAdLoaded above.
                    listener.onAdLoaded();
                }

            }

            @Override
            public void onVideoComplete() {
                SdkLog.logi(null, "YiXuanLoader onVideoComplete");
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onVideoSkipped() {
                SdkLog.logi(null, "YiXuanLoader onVideoSkipped");
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClose() {
                SdkLog.logi(null, "YiXuanLoader onAdClosed");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                SdkLog.logi(null, "YiXuanLoader onAdShow");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdFailed() {
                SdkLog.logi(null, "YiXuanLoader onAdFailed");
                if (listener != null) {
                    listener.onAdFailed("YiXuanLoader onAdFailed");
                }
                // The listener is told of the failure before the fallback starts and before the
                // error is reported.
                loadNextOrFail();
                reportLoadError("onAdFailed");

                SdkLog.logi(null, "YiXuanLoader onAdFailed");
            }

            @Override
            public void onAdClicked() {
                SdkLog.logi(null, "YiXuanLoader onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void doShow() {
        // A non-"bayes" ad is stored but never marks the video as cached, so this call does not
        // show it.
        if (fullScreenAd != null && videoCached) {
            fullScreenAd.showAd();
        }
    }

    @Override
    protected boolean isVideoAd() {
        return true;
    }
}
