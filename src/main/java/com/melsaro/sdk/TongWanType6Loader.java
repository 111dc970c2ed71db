/*
 * Loads a TongWan reward video through ToSdk and shows it in coin-video mode. The load callback
 * either stores the ad in coinVideoAd and notifies the listener, or reports the error and switches
 * sources. doShow then calls showCoinVideoAd with a listener that forwards show, click and close.
 * Unlike TongWanType1Loader it adds no overlay, and on close it reports onAdClosed before
 * onRewardFinish.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.to.tosdk.ToSdk;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 同玩激励视频广告
 */
public class TongWanType6Loader extends SdkAdLoaderBase {

    /**
     * Set by a successful load; doShow calls it directly, so doShow must run after onAdLoaded.
     */
    private RewardVideoAd coinVideoAd;

    public TongWanType6Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {
        ToSdk.loadRewardVideoAd(new AdLoadCallback2<RewardVideoAd>() {

            @Override
            public void onError(String errorMessage) {
                SdkLog.loge(null, "同玩激励视频广告 onError " + errorMessage);
                reportLoadError(errorMessage);
                loadNextOrFail();
            }

            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {
                // The parameter name differs from the field, so no outer-class qualifier is needed
                // here.
                coinVideoAd = rewardVideoAd;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                SdkLog.logd(null, "同玩激励视频广告 onAdLoaded");
            }

        });
    }

    @Override
    protected void doShow() {
        RewardVideoAd.CoinVideoListener coinVideoListener = new RewardVideoAd.CoinVideoListener() {
            @Override
            public void onAdActivated(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onAdDownloadStarted(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onDownloadFinished(RewardVideoAd rewardVideoAd, String arg1) {

            }

            @Override
            public void onInstalled(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onAdShown(RewardVideoAd rewardVideoAd) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked(RewardVideoAd rewardVideoAd) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(RewardVideoAd rewardVideoAd) {
                if (listener != null) {
                    listener.onAdClosed();
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onVideoReward(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onCoinReward(RewardVideoAd rewardVideoAd, int i, int i1) {

            }

            @Override
            public void onCoinExcess(RewardVideoAd rewardVideoAd) {

            }

        };

        // Shown in the loader's activity, with callbacks going to coinVideoListener.
        coinVideoAd.showCoinVideoAd(activity, coinVideoListener);
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return true;
    }

}
