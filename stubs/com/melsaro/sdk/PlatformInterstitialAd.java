// Stand-in for the aggregator's own ad platform (Mercury, sdk tag "bayes") interstitial, which can't be had.
package com.melsaro.sdk;

import android.app.Activity;

import adstandin.StandInAds;

/**
 * A load answers with an interstitial built from the supplier's spot id (or fails when the spot
 * id is empty); show opens it full screen: shown, tapped and closed go back to the FeedAd.
 */
public class PlatformInterstitialAd {
    private final Activity activity;
    private final ExpressViewCallback callback;
    private final AdSpotConfig supplier;
    private boolean loaded;

    public PlatformInterstitialAd(Activity activity, ExpressViewCallback callback, AdSpotConfig supplier) {
        this.activity = activity;
        this.callback = callback;
        this.supplier = supplier;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (StandInAds.noCodeId(supplier.adspotid)) {
                callback.adapterDidFailed();
                return;
            }
            loaded = true;
            callback.adapterDidSucceed();
        });
    }

    public void show() {
        if (!loaded || activity == null) {
            return;
        }
        StandInAds.showFullScreen(activity, StandInAds.title("bayes", supplier.adspotid),
                callback::adapterDidShow, callback::adapterDidClicked, callback::adapterDidClosed);
    }
}
