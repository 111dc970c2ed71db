package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * The aggregator's GDT banner supplier: a GDT banner for the supplier's media and spot ids, put
 * into the container when it arrives. Events go back to the BannerAd through its callback.
 */
public class GdtBannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private final BannerAdCallback callback;
    private final AdSpotConfig supplier;
    private UnifiedBannerView bannerView;

    public GdtBannerAd(Activity activity, ViewGroup container, BannerAdCallback callback, AdSpotConfig supplier) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.supplier = supplier;
    }

    public void loadAd() {
        bannerView = new UnifiedBannerView(activity, supplier.mediaid, supplier.adspotid, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AdLog2.AdvanceErr("gdt banner onNoAD: " + adError.getErrorCode() + " " + adError.getErrorMsg());
                callback.adapterDidFailed();
            }

            @Override
            public void onADReceive() {
                callback.adapterDidSucceed();
                if (container != null && bannerView != null && bannerView.getParent() == null) {
                    container.removeAllViews();
                    container.addView(bannerView);
                }
            }

            @Override
            public void onADExposure() {
                callback.adapterDidShow();
            }

            @Override
            public void onADClosed() {
                ViewUtils.removeParent(bannerView);
                callback.adapterDidDislike();
            }

            @Override
            public void onADClicked() {
                callback.adapterDidClicked();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }
        });
        bannerView.loadAD();
    }

    public void destroy() {
        if (bannerView != null) {
            ViewUtils.removeParent(bannerView);
            bannerView.destroy();
            bannerView = null;
        }
    }
}
