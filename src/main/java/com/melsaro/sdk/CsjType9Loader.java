/*
 * Loads a banner ad sized to the full screen width and to a height taken from the SDK's dimension
 * resource, and on show adds its view to the banner holder's container. A load counts as a success
 * only when the ad returns a non-null banner view. That view is cached in bannerView after the
 * download and interaction listeners are attached, and then onAdLoaded is sent.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class CsjType9Loader extends BaseCsjLoader {
    /**
     * Null until a load succeeds. doShow adds it at most once because it checks for an existing
     * parent.
     */
    private View bannerView;

    public CsjType9Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Width comes from the display metrics and height from a pixel dimension resource, so a
        // 1080 px wide screen asks for 1080 by that resource's height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adSourceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(application.getResources().getDisplayMetrics().widthPixels, application.getResources().getDimensionPixelOffset(com.obraren.sceneadsdk.R.dimen.sceneadsdk_csj_banner_ad_height))
                .build();
        getAdNative().loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String s) {
                loadNextOrFail();
                reportLoadError(code + "-" + s);
                SdkLog.logi(null, "CSJLoader onError");
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // This local shadows the field, so the field is set explicitly below through
                // CsjType9Loader.this, only after the null check and listener setup.
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    loadNextOrFail();
                    reportLoadError("加载广告数据为null");
                    return;
                }
                ad.setDownloadListener(new SimpleAppDownloadListener(CsjType9Loader.this));
                // Only clicks and shows are forwarded; this banner passes on no close event.
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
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
                });
                CsjType9Loader.this.bannerView = bannerView;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        // Adding a view that already has a parent would throw in Android, so the parent check also
        // makes a repeated doShow a no-op.
        if (bannerView != null && bannerView.getParent() == null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            bannerHolder.getBannerContainer().addView(bannerView);
        }
    }
}
