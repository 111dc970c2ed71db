/*
 * Loads one template banner ad sized to the caller's banner container, renders it, and adds its
 * view to that container. The width is derived from the container, with 320 as the fallback. The
 * height comes from bannerHeight, which is protected and 0 unless a subclass changes it. The first
 * returned ad is kept in bannerAd and gets a slide interval and listeners before render().
 * onAdLoaded is sent only after onRenderSuccess.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType20Loader extends BaseCsjLoader {

    /**
     * 设置期望的广告view的高度
     */
    protected int bannerHeight = 0;

    /**
     * This holds the first ad from the last successful request. It is set before rendering
     * completes and read by showAd.
     */
    private TTNativeExpressAd bannerAd;

    public CsjType20Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        // This fallback width in dp is used when there are no params, no container, or a container
        // whose measured width is 0 or less, such as one not yet laid out.
        int width = 320;

        if (adParams != null && adParams.getBannerContainer() != null) {
            ViewGroup viewGroup = adParams.getBannerContainer();
            // The container width minus its bottom and right padding, in pixels. For example, 720
            // - 0 - 20 = 700 px, which px2dip then converts to dp for the slot.
            int wpx = (viewGroup.getWidth() - viewGroup.getPaddingBottom() - viewGroup.getPaddingRight());
            if (wpx > 0) {
                width = DensityUtils.px2dip(wpx);
            }
        }

        // The slot asks for one ad with the computed width, bannerHeight as the height, and a 640
        // by 320 image size.
        AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(positionId)
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(width, bannerHeight)
                            .setImageAcceptedSize(640, 320)
                            .build();

        getAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                recordLoadError(i + "-" + s);
                onLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list ends in onLoadFailed. No error is recorded, and only the
                // first ad is used.
                if (list == null || list.size() == 0) {
                    onLoadFailed();
                    return;
                }
                bannerAd = list.get(0);
                bannerAd.setSlideIntervalTime(2000);
                bannerAd.setDownloadListener(new SimpleAppDownloadListener(CsjType20Loader.this));
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        SdkLog.logi(null, "穿山甲模板信息流--onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // When the SDK reports the banner on screen, both of the base loader's
                        // awaiting flags are cleared before the listener is notified.
                        awaitingShow = false;
                        awaitingShowReport = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        SdkLog.logi(null, "穿山甲模板信息流--onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure only calls onLoadFailed. No error code or message is
                        // recorded here.
                        onLoadFailed();
                        SdkLog.loge(null, "穿山甲模板信息流--onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        SdkLog.logi(null, "穿山甲模板信息流--onRenderSuccess");
                    }
                });
                bannerAd.render();
            }
        });
    }

    @Override
    protected void showAd() {
        // The view is added only when it has no parent, so repeated calls add it once. Without a
        // container, the call does nothing.
        if (bannerAd != null && bannerAd.getExpressAdView().getParent() == null) {
            if (adParams != null && adParams.getBannerContainer() != null) {
                adParams.getBannerContainer().addView(bannerAd.getExpressAdView());
            }
        }
    }
}
