// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.StandInGdt;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAds;

/** Reward video: when shown it "plays" to the end and grants the reward; closing it ends the ad. */
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAds.post(() -> {
            AdError error = StandInGdt.check(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Needs an Activity context to show its full-screen page. */
    public void showAD() {
        if (!(context instanceof Activity)) {
            listener.onError(new AdError(4014, "no activity to show in"));
            return;
        }
        StandInAds.showFullScreen((Activity) context, StandInGdt.title(posId),
                () -> {
                    listener.onADShow();
                    listener.onADExpose();
                    listener.onVideoComplete();
                    listener.onReward();
                },
                listener::onADClick,
                listener::onADClose);
    }
}
