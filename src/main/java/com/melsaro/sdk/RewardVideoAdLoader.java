/*
 * Loads a rewarded video through RewardAdLoader and shows it only after its video is cached.
 * loadAfterInit clears videoCached and starts the fetch. onAdLoaded stores the ad and falls back
 * to the next source unless its SDK tag is "bayes"; onVideoCached then marks the ad ready and
 * notifies the listener. doShow plays the ad only when it is cached and is a RewardVideoAdImpl.
 * Reward, completion, close, show and click callbacks are relayed to the AdEventListener.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class RewardVideoAdLoader extends AbstractAdLoader {
    private LoadedAd rewardAd;
    /**
     * Gates doShow. It is cleared at the start of each load and set only by onVideoCached for an
     * ad that was not rejected.
     */
    private boolean videoCached = false;

    public RewardVideoAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        videoCached = false;
        String mediaId = SceneAdSdk.getParams().getMercuryMediaId();
        RewardAdLoader rewardAdLoader = new RewardAdLoader(activity, mediaId, adSourceId);
        rewardAdLoader.setDefaultSdkSupplier(getDefaultSupplier());
        rewardAdLoader.setAdListener(new RewardVideoAdListener() {
            @Override
            public void onAdLoaded(LoadedAd ad) {
                rewardAd = ad;
                SdkLog.logi(null, "YiXuanLoader onAdLoaded");
                // A non-"bayes" ad stays in rewardAd, but the loader moves on and does not mark it
                // cached.
                if (!"bayes".equals(ad.getSdkTag())) {
                    loadNextOrFail();
                    SdkLog.logi(null, "onAdLoaded 加载非 SDK_TAG_MERCURY 广告");
                    videoCached = false;
                }

            }

            @Override
            public void onVideoCached() {
                SdkLog.logi(null, "YiXuanLoader onVideoCached");
                // A cache event for an ad already rejected above is ignored, so the listener does
                // not hear onAdLoaded for it.
                if (rewardAd != null && !"bayes".equals(rewardAd.getSdkTag())) {
                    return;
                }
                videoCached = true;
                if (listener != null) {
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
            public void onAdClose() {
                SdkLog.logi(null, "YiXuanLoader onAdClosed");

                if (listener != null) {
                    listener.onAdClosed();
                }

            }

            @Override
            public void onAdReward() {
                SdkLog.logi(null, "YiXuanLoader onAdReward");

                if (listener != null) {
                    // The reward is relayed separately from onVideoFinish, so completion and
                    // reward arrive as two distinct listener calls.
                    listener.onRewardFinish();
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
                // The listener hears onAdFailed before the fallback starts and before the error is
                // reported.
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
        rewardAdLoader.loadAd();
    }

    @Override
    protected void doShow() {
        if (rewardAd != null) {
            // If the video is not cached, or the ad is any other LoadedAd type, this call does
            // nothing.
            if (videoCached && rewardAd instanceof RewardVideoAdImpl) {
                RewardVideoAdImpl rewardVideoAd = (RewardVideoAdImpl) rewardAd;
                rewardVideoAd.showAD();
            }
        }
    }

    @Override
    protected boolean isVideoAd() {
        return true;
    }
}
