/*
 * Loads a single interstitial ad and shows it over the activity. The loaded ad is stored in
 * interactionAd and given download and interaction listeners. adListener.onAdLoaded fires right
 * away because this path has no render step. Later, showAd calls showInteractionAd on the stored
 * ad. Show, click and dismiss events are forwarded to adListener. Errors are logged with the scene
 * id and position id.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 穿山甲插屏
 */
public class CsjType1Loader extends BaseCsjLoader {

    /**
     * This stays null until onInteractionAdLoad runs, and showAd checks it before showing.
     */
    private TTInteractionAd interactionAd;

    public CsjType1Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.loge("xmscenesdk", "CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + i + ", message: " + s);
                // The failure is signalled before the error code and message are recorded as
                // "code-message".
                onLoadFailed();
                recordLoadError(i + "-" + s);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                SdkLog.logi("xmscenesdk", "CSJLoader onInteractionAdLoad  sceneAdId:" + sceneAdId + ",position:" + positionId);
                interactionAd = ad;
                interactionAd.setDownloadListener(new SimpleAppDownloadListener(CsjType1Loader.this));
                // The interaction listener is attached before onAdLoaded is sent, so any show,
                // click or dismiss after that reaches adListener.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdShow sceneAdId:" + sceneAdId + ",position:" + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        SdkLog.logi("xmscenesdk", "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                });

                // The load is reported only after both listeners are attached to the ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        });
    }

    @Override
    protected void showAd() {

        // Nothing is shown if no ad has loaded yet or the activity is null.
        if (interactionAd != null && activity != null) {
            interactionAd.showInteractionAd(activity);
        }

    }

}
