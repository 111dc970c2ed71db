// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.StandInMtg;

import adstandin.StandInAds;

/** Splash: preLoad answers onLoadSuccessed; show fills the container, shown when attached, dismissed after 5 s. */
public class MTGSplashHandler {
    private static final long SHOW_TIME = 5000;

    private final String unitId;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private boolean ready;

    public MTGSplashHandler(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        StandInAds.post(() -> {
            if (loadListener == null) {
                return;
            }
            if (StandInMtg.noUnitId(unitId)) {
                loadListener.onLoadFailed(StandInAds.ERROR_NO_CODE_ID_MSG, 1);
                return;
            }
            ready = true;
            loadListener.onLoadSuccessed(1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        View ad = StandInAds.adView(container.getContext(), StandInMtg.title(unitId));
        container.addView(ad);
        StandInAds.whenTapped(ad, () -> {
            if (showListener != null) showListener.onAdClicked();
        });
        StandInAds.whenShown(ad, () -> {
            if (showListener == null) {
                return;
            }
            showListener.onShowSuccessed();
            showListener.onAdTick(SHOW_TIME);
            StandInAds.postDelayed(() -> {
                if (showListener != null) showListener.onDismiss(1);
            }, SHOW_TIME);
        });
    }
}
