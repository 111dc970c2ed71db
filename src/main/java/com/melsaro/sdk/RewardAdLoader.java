package com.melsaro.sdk;

import android.app.Activity;

/**
 * Reward video of the aggregator, with the same supplier chain as BannerAd. Only the platform
 * supplier ("bayes") serves this kind, through RewardVideoAdImpl; any other supplier counts as
 * failed and the next one is tried. The loaded ad (a RewardVideoAdImpl) is handed to the listener,
 * which shows it.
 */
public class RewardAdLoader extends BaseAd implements RewardVideoCallback {

    private RewardVideoAdListener listener;

    public RewardAdLoader(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    public void setAdListener(RewardVideoAdListener listener) {
        this.listener = listener;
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
                new RewardVideoAdImpl(activity, this, currentSupplier).loadAd();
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

    @Override
    public void adapterAdDidLoaded(LoadedAd ad) {
        reportAdLoaded();
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void adapterVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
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
    public void adapterVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void adapterAdReward() {
        if (listener != null) {
            listener.onAdReward();
        }
    }

    @Override
    public void adapterAdClose() {
        if (listener != null) {
            listener.onAdClose();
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
    public void adapterDidFailed() {
        reportAdFailed();
        selectSdkSupplier();
    }
}
