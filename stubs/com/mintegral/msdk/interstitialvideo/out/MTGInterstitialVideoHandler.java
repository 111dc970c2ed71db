// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;

import com.mintegral.msdk.StandInMtg;

import adstandin.StandInAds;

/** Interstitial video: when shown it "plays" to the end; closing it reports the close. */
public class MTGInterstitialVideoHandler {
    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandInMtg.noUnitId(unitId)) {
                listener.onVideoLoadFail(StandInAds.ERROR_NO_CODE_ID_MSG);
                return;
            }
            ready = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        StandInAds.showFullScreen(activity, StandInMtg.title(unitId),
                () -> {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoComplete(placementId, unitId);
                    }
                },
                () -> {
                    if (listener != null) listener.onVideoAdClicked(placementId, unitId);
                },
                () -> {
                    if (listener != null) listener.onAdClose(true);
                });
    }
}
