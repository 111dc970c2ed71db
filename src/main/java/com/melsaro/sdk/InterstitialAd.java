/*
 * Runs the BaseAd supplier waterfall for an interstitial, taking one supplier at a time and
 * starting its adapter. Adapters report through both FullScreenVideoCallback and
 * RewardVideoCallback, and each event becomes a tracking report for currentSupplier and/or a call
 * to the InterstitialAdListener. A failed or unknown supplier reports its failed URLs and selects
 * the next one, and an empty list ends in onAdFailed. The gdt media listener and video option are
 * read only when a gdt adapter is built, so they take effect if set before that supplier is
 * selected.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;

/**
 * Interstitial ad using the same supplier chain as the banner, except that only gdt, csj and the
 * platform ("bayes", its video without the reward) suppliers load.
 */
public class InterstitialAd extends BaseAd implements FullScreenVideoCallback, RewardVideoCallback {
    private InterstitialAdListener listener;
    /**
     * Passed to the gdt adapter when it is created; null if never set.
     */
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public InterstitialAd(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.listener = adListener;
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
            // Head-first consumption as in the banner, so a removed entry is never retried. E.g.
            // with [csj, bayes], csj fails and bayes is tried; if that fails too, onAdFailed is
            // sent.
            currentSupplier = suppliers.get(0);
            AdLog2.AdvanceLog("select sdk:" + currentSupplier.id);
            suppliers.remove(0);

            if(requester !=null){
                requester.reportToUrls(currentSupplier.loadedtk);
            }
            if("gdt".equals(currentSupplier.sdkTag)){
                loadGdtAd();
            }else if("csj".equals(currentSupplier.sdkTag)){
                loadCsjAd();
            }else if("bayes".equals(currentSupplier.sdkTag)){
                // The platform supplier reuses the reward video adapter, with this class as its
                // RewardVideoCallback.
                new RewardVideoAdImpl(activity, this, currentSupplier).loadAd();
            }else{
                // Unknown tags count as a failure and move on to the next supplier.
                adapterDidFailed();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

    public void setGdtMediaListener(UnifiedInterstitialMediaListener uimListener){
        this.mediaListener = uimListener;
    }

    public void setGdtVideoOption(VideoOption option){
        this.videoOption =option;
    }

    private void loadCsjAd() {
        try {
            FullScreenVideoLoader loader = new FullScreenVideoLoader(activity,this, currentSupplier);
            loader.loadAd();
        } catch (Throwable t) {
            t.printStackTrace();
            adapterDidFailed();
        }
    }

    private void loadGdtAd() {
        try {
            // The listener and option are applied before loadAd so the adapter has them from the
            // start; values set later do not reach an adapter already created.
            GdtInterstitialAd gdtAd = new GdtInterstitialAd(activity, this, currentSupplier);
            gdtAd.setMediaListener(mediaListener);
            gdtAd.setVideoOption(videoOption);
            gdtAd.loadAd();

        } catch (Throwable t) {
            t.printStackTrace();
            adapterDidFailed();
        }
    }

    @Override
    public void selectSdkSupplierFailed() {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void adapterDidShow() {
        try {
            if (requester != null && currentSupplier != null) {
                requester.reportToUrls(currentSupplier.imptk);
            }
            if (listener != null) {
                listener.onAdShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adapterDidFailed() {
        // Unlike the banner, exceptions thrown while moving to the next supplier are caught here,
        // which ends the chain without a listener callback.
        try {
            if (requester != null && currentSupplier != null) {
                requester.reportToUrls(currentSupplier.failedtk);
            }
            selectSdkSupplier();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adapterDidClicked() {
        try {
            if (requester != null && currentSupplier != null) {
                requester.reportToUrls(currentSupplier.clicktk);
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adapterAdDidLoaded(SdkAd ad) {
        try {
            // Success is tracked only for a non-null ad, but the listener still receives
            // onAdLoaded when the ad is null.
            if (ad != null && requester != null && currentSupplier != null) {
                requester.reportToUrls(currentSupplier.succeedtk);
            }
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adapterAdDidLoaded(LoadedAd ad) {
        // Routes the reward-video load event through the SdkAd overload, so both adapter kinds
        // share one tracking and listener path.
        adapterAdDidLoaded((SdkAd) ad);
    }

    /**
     * InterstitialAdListener has no reward callback, so the reward event is dropped.
     */
    @Override
    public void adapterAdReward() {
    }

    /**
     * The close events of both callback interfaces end in the same onAdClose.
     */
    @Override
    public void adapterAdClose() {
        adapterClose();
    }

    @Override
    public void adapterVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    @Override
    public void adapterVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void adapterClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void adapterVideoSkipped() {
        if (listener != null) {
            listener.onVideoSkipped();
        }
    }
}
