// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk.out;

import android.app.Activity;

import com.mintegral.msdk.StandInMtg;

import adstandin.StandInAds;

/** Reward video: when shown it "plays" to the end; closing it reports the reward with the close. */
public class MTGRewardVideoHandler {
    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;
    private boolean completed;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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

    public void show(String rewardId, String userId) {
        ready = false;
        StandInAds.showFullScreen(activity, StandInMtg.title(unitId),
                () -> {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoComplete(placementId, unitId);
                        completed = true;
                    }
                },
                () -> {
                    if (listener != null) listener.onVideoAdClicked(placementId, unitId);
                },
                () -> {
                    if (listener != null) listener.onAdClose(completed, "reward", completed ? 1 : 0);
                });
    }
}
