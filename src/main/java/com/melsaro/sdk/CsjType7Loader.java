/*
 * Loads a splash ad with a 5000 ms timeout, and when showAd runs it adds the splash view to the
 * banner holder's container. On load the ad is stored in splashAd and the listener is told
 * onAdLoaded; the download and interaction listeners are attached after that. Clicks, shows, skips
 * and time-over are forwarded to the AdEventListener.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType7Loader extends BaseCsjLoader {
    /**
     * Package-visible, and null until onSplashAdLoad assigns it; showAd checks it before use.
     */
    TTSplashAd splashAd;

    public CsjType7Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The final 5000 argument is the load timeout in milliseconds. Both onError and onTimeout
        // end the attempt through loadNextOrFail and reportLoadError, but a timeout reports the
        // fixed text "Timeout" instead of code-dash-message.
        getAdNative().loadSplashAd(createAdSlot(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String s) {
                loadNextOrFail();
                reportLoadError(code + "-" + s);
                SdkLog.logi(null, "CSJLoader onError");
            }

            @Override
            public void onTimeout() {
                loadNextOrFail();
                reportLoadError("Timeout");
                SdkLog.logi(null, "CSJLoader Timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                SdkLog.logi(null, "CSJLoader onSplashAdLoad");
                splashAd = ad;
                // Here onAdLoaded goes out before the download and interaction listeners are
                // attached.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                splashAd.setDownloadListener(new SimpleAppDownloadListener(CsjType7Loader.this));
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        SdkLog.logi(null, "CSJLoader onAdClicked");
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        SdkLog.logi(null, "CSJLoader onAdShow");
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip calls skipSplash first and then reports onAdClosed. onAdTimeOver
                        // reports only onVideoFinish and sends no close.
                        skipSplash();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    protected void showAd() {
        // The view is added only when it has no parent, so a repeated showAd does not add it twice
        // or hit Android's error for a view that already has a parent. Without a holder or
        // container nothing is shown.
        if (splashAd != null && splashAd.getSplashView().getParent() == null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            bannerHolder.getBannerContainer().addView(splashAd.getSplashView());
        }
    }

    void skipSplash() {
    }

}
