package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A loaded CSJ full-screen video of the aggregator (csj supplier); its events go to the
 * aggregator's callback.
 */
public class CsjFullScreenAd implements SdkAd {

    private final Activity activity;
    private final TTFullScreenVideoAd ad;

    public CsjFullScreenAd(Activity activity, final FullScreenVideoCallback callback, TTFullScreenVideoAd ad) {
        this.activity = activity;
        this.ad = ad;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.adapterDidShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (callback != null) {
                    callback.adapterDidClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.adapterClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (callback != null) {
                    callback.adapterVideoComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (callback != null) {
                    callback.adapterVideoSkipped();
                }
            }
        });
    }

    @Override
    public String getSdkTag() {
        return "csj";
    }

    @Override
    public void showAd() {
        if (activity != null) {
            ad.showFullScreenVideoAd(activity);
        }
    }
}
