package com.melsaro.sdk;

import android.app.Activity;

/**
 * Interstitial of the aggregator, with the same supplier chain as BannerAd. Only the platform
 * supplier ("bayes") serves this kind; any other supplier counts as failed and the next one is
 * tried. show() opens the loaded interstitial.
 */
public class FeedAd extends BaseAd implements ExpressViewCallback {

    private InterstitialAdListener2 listener;
    private PlatformInterstitialAd platformAd;
    private int csjExpressViewWidth = 300;
    private float csjExpressViewHeight = 0;

    public FeedAd(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    public FeedAd setCsjExpressViewAcceptedSize(int width, float height) {
        csjExpressViewWidth = width;
        csjExpressViewHeight = height;
        return this;
    }

    public void setAdListener(InterstitialAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public float getCsjExpressViewWidth() {
        return csjExpressViewWidth;
    }

    @Override
    public float getCsjExpressViewHeight() {
        return csjExpressViewHeight;
    }

    @Override
    public void selectSdkSupplier() {
        try {
            if (suppliers == null || suppliers.isEmpty()) {
                AdLog2.AdvanceLog("No SDK");
                if (listener != null) {
                    listener.onAdFailed();
                }
                return;
            }
            currentSupplier = suppliers.get(0);
            AdLog2.AdvanceLog("select sdk:" + currentSupplier.id);
            suppliers.remove(0);
            if (requester != null) {
                requester.reportToUrls(currentSupplier.loadedtk);
            }
            if ("bayes".equals(currentSupplier.sdkTag)) {
                platformAd = new PlatformInterstitialAd(activity, this, currentSupplier);
                platformAd.loadAd();
            } else {
                adapterDidFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

    @Override
    public void selectSdkSupplierFailed() {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    /** Opens the loaded interstitial; does nothing before onAdReady. */
    public void show() {
        if (platformAd != null) {
            platformAd.show();
        }
    }

    @Override
    public void adapterDidSucceed() {
        reportAdLoaded();
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void adapterDidShow() {
        reportAdShow();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void adapterDidClicked() {
        reportAdClicked();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void adapterDidClosed() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void adapterDidFailed() {
        reportAdFailed();
        selectSdkSupplier();
    }
}
