// Stand-in for the aggregator's own ad platform (Mercury, sdk tag "bayes") banner, which can't be had.
package com.melsaro.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adstandin.StandInAds;

/**
 * A load answers with a banner built from the supplier's spot id, put into the container (or fails
 * when the spot id is empty). Shown, tapped and closed (long press) go back to the BannerAd.
 */
public class PlatformBannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private final BannerAdCallback callback;
    private final AdSpotConfig supplier;

    public PlatformBannerAd(Activity activity, ViewGroup container, BannerAdCallback callback, AdSpotConfig supplier) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.supplier = supplier;
    }

    public void loadAd() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAds.noCodeId(supplier.adspotid) || container == null) {
                    callback.adapterDidFailed();
                    return;
                }
                final View banner = StandInAds.adView(activity, StandInAds.title("bayes", supplier.adspotid));
                StandInAds.whenShown(banner, new Runnable() {
                    @Override
                    public void run() {
                        callback.adapterDidShow();
                    }
                });
                StandInAds.whenTapped(banner, new Runnable() {
                    @Override
                    public void run() {
                        callback.adapterDidClicked();
                    }
                });
                banner.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ViewUtils.removeParent(banner);
                        callback.adapterDidDislike();
                        return true;
                    }
                });
                container.removeAllViews();
                container.addView(banner);
                callback.adapterDidSucceed();
            }
        });
    }
}
