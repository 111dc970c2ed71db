package com.melsaro.sdk;

import android.app.Activity;

/**
 * The aggregator's reward video from its own platform (Mercury, sdk tag "bayes"): a
 * RewardVideoAdWrapper for the supplier's spot id, whose events go back to the loader through its
 * callback. Handed to the loader as the loaded ad; showAD() shows it (showAd() where InterstitialAd
 * plays it as a full-screen video).
 */
public class RewardVideoAdImpl implements LoadedAd, SdkAd {

    private final Activity activity;
    private final RewardVideoCallback callback;
    private final AdSpotConfig supplier;
    private RewardVideoAdWrapper rewardVideo;

    public RewardVideoAdImpl(Activity activity, RewardVideoCallback callback, AdSpotConfig supplier) {
        this.activity = activity;
        this.callback = callback;
        this.supplier = supplier;
    }

    public void loadAd() {
        rewardVideo = new RewardVideoAdWrapper(activity, supplier.adspotid, new RewardVideoListener2() {
            @Override
            public void onADLoad() {
                callback.adapterAdDidLoaded(RewardVideoAdImpl.this);
            }

            @Override
            public void onVideoCached() {
                callback.adapterVideoCached();
            }

            @Override
            public void onADShow() {
                callback.adapterDidShow();
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onVideoComplete() {
                callback.adapterVideoComplete();
            }

            @Override
            public void onReward() {
                callback.adapterAdReward();
            }

            @Override
            public void onADClose() {
                callback.adapterAdClose();
            }

            @Override
            public void onADClicked() {
                callback.adapterDidClicked();
            }

            @Override
            public void onNoAD(AdError2 error) {
                AdLog2.AdvanceErr("bayes reward video onNoAD: " + error);
                callback.adapterDidFailed();
            }
        });
        rewardVideo.loadAD();
    }

    public void showAD() {
        if (rewardVideo != null) {
            rewardVideo.showAD();
        }
    }

    @Override
    public void showAd() {
        showAD();
    }

    @Override
    public String getSdkTag() {
        return "bayes";
    }
}
