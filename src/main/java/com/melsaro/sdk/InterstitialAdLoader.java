/*
 * Loads an interstitial through a FeedAd object and tracks whether it is ready in adReady.
 * loadAfterInit builds the ad, sizes it from the container when one exists, registers the listener
 * and starts loading. onAdReady notifies the listener and marks the ad ready, while onAdFailed
 * falls back and clears the flag. doShow shows a ready ad and otherwise starts another load.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class InterstitialAdLoader extends AbstractAdLoader {
    private FeedAd interstitialAd;
    /**
     * Set by onAdReady and cleared by onAdFailed. doShow uses it to choose between showing the ad
     * and reloading it.
     */
    private boolean adReady;

    public InterstitialAdLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        String mediaId = SceneAdSdk.getParams().getMercuryMediaId();
        interstitialAd = new FeedAd(activity, mediaId, adSourceId);
        interstitialAd.setDefaultSdkSupplier(getDefaultSupplier());

        int adWidth = 300;
        // The container is optional here. Without one, or when its usable width is not positive,
        // the width stays at 300.
        if (bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            ViewGroup container = bannerHolder.getBannerContainer();
            int screenWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (screenWidth > 0) {
                adWidth = DensityUtils.px2dip(screenWidth);
            }

        }
        interstitialAd.setCsjExpressViewAcceptedSize(adWidth, 0.0F);
        interstitialAd.setAdListener(new InterstitialAdListener2() {
            @Override
            public void onAdClose() {
                SdkLog.logi(null, "YiXuanLoader onAdClosed");
                if (listener != null) {
                    listener.onAdClosed();
                }

            }

            @Override
            public void onAdReady() {
                SdkLog.logi(null, "YiXuanLoader onAdReady");

                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Set only after the listener call, so a doShow made from inside onAdLoaded still
                // sees false and reloads instead of showing.
                adReady = true;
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
                loadNextOrFail();
                reportLoadError("onAdFailed");
                SdkLog.logi(null, "YiXuanLoader onAdFailed");
                adReady = false;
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
        if (interstitialAd != null) {
            if (adReady) {
                interstitialAd.show();
            } else {
                // Calling doShow before the ad is ready starts another load instead of showing the
                // ad.
                interstitialAd.loadAd();
            }
        }
    }

    @Override
    protected boolean isVideoAd() {
        return false;
    }
}
