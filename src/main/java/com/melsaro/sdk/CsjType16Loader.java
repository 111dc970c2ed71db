/*
 * Loads one template feed ad sized to the caller's banner container, renders it, and adds its view
 * to that container. The width is read from the container at load time, with 320 as the fallback.
 * The first returned ad is kept in expressAd and gets dislike, download and interaction listeners
 * before render() runs. Only a successful render reports onAdLoaded. Request errors, empty lists
 * and render failures all end in onLoadFailed. Picking a dislike option detaches the ad view and
 * reports the ad closed.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType16Loader extends BaseCsjLoader {

    private TTNativeExpressAd expressAd;

    public CsjType16Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        // This default width in dp applies when there is no container or its measured width is not
        // positive. That includes a container that has not been laid out yet, whose getWidth()
        // returns 0.
        int width = 320;

        if (adParams != null && adParams.getBannerContainer() != null) {
            ViewGroup viewGroup = adParams.getBannerContainer();
            // Takes the container width minus its bottom and right padding, in pixels. For
            // example, a width of 1080 with bottom padding 0 and right padding 30 gives 1050 px,
            // which px2dip then converts to dp.
            int wpx = (viewGroup.getWidth() - viewGroup.getPaddingBottom() - viewGroup.getPaddingRight());
            if (wpx > 0) {
                width = DensityUtils.px2dip(wpx);
            }
        }
        // Asks for one ad whose express view is width dp wide with height 0, plus a 640 by 320
        // image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        getAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                recordLoadError(i + "-" + s);
                SdkLog.loge(null, "CSJLoader 模板渲染信息流 onError : code : " + i + "; msg:" + s);
                onLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && !list.isEmpty()) {
                    SdkLog.logi(null, "CSJLoader 模板渲染信息流 加载成功");
                    expressAd = list.get(0);

                    // The dislike callback is registered only when an activity exists. Without
                    // one, no dislike handling is set.
                    if (activity != null) {
                        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                // The ad view is removed from its parent first, so the container
                                // stops showing it. Only then is the listener told the ad was
                                // closed.
                                if (expressAd != null) {
                                    ViewUtils.removeParent(expressAd.getExpressAdView());
                                }

                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                            }

                            // Cancelling the dislike choice does nothing, and the ad stays where
                            // it is.
                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                    expressAd.setDownloadListener(new SimpleAppDownloadListener(CsjType16Loader.this));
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

                        // A render failure records its code and message, then counts as a load
                        // failure.
                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            recordLoadError(i + "-" + s);
                            SdkLog.loge(null, "CSJLoader 模板渲染信息流 渲染出错 :" + s);
                            onLoadFailed();
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            SdkLog.logi(null, "CSJLoader 模板渲染信息流 渲染成功");
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                    });
                    // Rendering starts only after every listener is set, so its success or failure
                    // reaches them.
                    expressAd.render();
                } else {
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * 展示广告
     */
    @Override
    protected void showAd() {
        // The view is added only when it has no parent, so calling again while it is already in
        // the container does nothing. Nothing is added when there are no params or no container.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adParams != null && adParams.getBannerContainer() != null) {
                adParams.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

}
