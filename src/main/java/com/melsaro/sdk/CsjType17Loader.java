/*
 * Loads one template draw-feed ad sized to the whole screen, renders it, and places its view in
 * the caller's banner container. The ad from the request is stored in expressAd before rendering.
 * onAdLoaded is sent only after onRenderSuccess. Request errors, empty lists and render failures
 * all end in onLoadFailed. Click and show events are forwarded to adListener.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType17Loader extends BaseCsjLoader {

    /**
     * This field is set as soon as the list arrives, before render() finishes, and showAd reads it
     * later.
     */
    TTNativeExpressAd expressAd;

    public CsjType17Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config,
                           AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        // The express view size is the screen width and height in pixels, each converted to dp by
        // DensityUtils.px2dip. The image size is 1080 by 1920 and one ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.px2dip(com.blankj.utilcode.util.ScreenUtils.getScreenWidth()), DensityUtils.px2dip(com.blankj.utilcode.util.ScreenUtils.getScreenHeight()))
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        getAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.loge(null, "CSJLoader onError i 模板draw: " + i + ", s: " + s);
                recordLoadError(i + "-" + s);
                onLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // A null or empty list ends in onLoadFailed without recording an error, and only
                // the first ad is used.
                if (list == null || list.size() == 0) {
                    onLoadFailed();
                    return;
                }

                expressAd = list.get(0);
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new SimpleAppDownloadListener(CsjType17Loader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure is logged and reported as a load failure, but no error
                        // is recorded.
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
                expressAd.render();
            }
        });
    }

    /**
     * 展示广告
     */
    @Override
    protected void showAd() {
        // The ad view is attached only when it has no parent yet, and only when a banner container
        // was supplied. Repeated calls therefore add it at most once.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adParams != null && adParams.getBannerContainer() != null) {
                adParams.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

}
