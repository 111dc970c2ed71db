/*
 * Loads one template interstitial ad, renders it, and shows it over the activity. Loading has two
 * stages: the SDK returns the ad list, then render() runs. Only onRenderSuccess reports the ad as
 * loaded, so a render failure ends in onLoadFailed just as a request error does. The first ad is
 * kept in expressAd for showAd, and the interaction listener forwards show, click and dismiss to
 * adListener.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType15Loader extends BaseCsjLoader {

    private TTNativeExpressAd expressAd;

    public CsjType15Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        // Requests exactly one ad. The express view size is 350 wide with height 0, and the image
        // size is 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        getAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                SdkLog.loge(null, "CSJLoader onError i : " + i + ", s: " + s);
                recordLoadError(i + "-" + s);
                onLoadFailed();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // A null or empty list counts as a failure. Otherwise only the first ad is used.
                if (list == null || list.size() == 0) {
                    onLoadFailed();
                    return;
                }

                expressAd = list.get(0);
                expressAd.setDownloadListener(new SimpleAppDownloadListener(CsjType15Loader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                    @Override
                    public void onAdDismiss() {
                        SdkLog.logi(null, "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        SdkLog.logi(null, "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        SdkLog.logi(null, "CSJLoader onAdShow");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // A render failure goes only to onLoadFailed, so adListener never receives
                    // onAdLoaded for this ad.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        SdkLog.loge(null, "CSJLoader onError 模板draw 渲染出错 ： " + s);
                        onLoadFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });

                // All listeners are attached before render() starts, so the render outcome reaches
                // them.
                expressAd.render();
            }
        });
    }

    @Override
    protected void showAd() {
        // expressAd is stored as soon as the list arrives, before rendering finishes. Nothing
        // happens if no ad came back or the activity is null.
        if (expressAd != null && activity != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }
}
