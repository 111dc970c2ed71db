package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * The aggregator's CSJ banner supplier: a CSJ express banner of the sizes the BannerAd asks for,
 * rendered and put into the container. Events go back to the BannerAd through its callback.
 */
public class CsjBannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private final BannerAdCallback callback;
    private final AdSpotConfig supplier;

    public CsjBannerAd(Activity activity, ViewGroup container, BannerAdCallback callback, AdSpotConfig supplier) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.supplier = supplier;
    }

    public void loadAd() {
        CsjInitializer.initCsj(activity, supplier.mediaid);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(supplier.adspotid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(callback.getCsjExpressViewAcceptedWidth(), callback.getCsjExpressViewAcceptedHeight())
                .setImageAcceptedSize(callback.getCsjAcceptedSizeWidth(), callback.getCsjAcceptedSizeHeight())
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog2.AdvanceErr("csj banner onError: " + code + " " + message);
                callback.adapterDidFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty()) {
                    callback.adapterDidFailed();
                    return;
                }
                final TTNativeExpressAd ad = list.get(0);
                // The refresh interval is in seconds.
                ad.setSlideIntervalTime(callback.getRefreshInterval() * 1000);
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        ViewUtils.removeParent(ad.getExpressAdView());
                        callback.adapterDidDislike();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        callback.adapterDidClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        callback.adapterDidShow();
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        AdLog2.AdvanceErr("csj banner onRenderFail: " + code + " " + message);
                        callback.adapterDidFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        callback.adapterDidSucceed();
                        if (container != null) {
                            container.removeAllViews();
                            ViewUtils.removeParent(view);
                            container.addView(view);
                        }
                    }
                });
                ad.render();
            }
        });
    }
}
