// Stand-in for the Mercury ad platform's reward video (its implementation is not in the tree and can't be had).
package com.melsaro.sdk.core.rewardvideo;

import android.app.Activity;
import android.app.Dialog;

import com.melsaro.sdk.AdError2;
import com.melsaro.sdk.RewardVideoListener2;
import com.melsaro.sdk.core.AdResponse;

import adstandin.StandInAds;

/**
 * loadAd answers onADLoad and onVideoCached with a video built from the code id (onNoAD for an
 * empty one); showAd shows it full screen, where it "plays" to the end (onADShow, onADExposure,
 * onVideoComplete, onReward); a tap is onADClicked and closing is onADClose.
 */
public class RewardVideoAdImpl extends AdResponse {

    /** A loaded video can be shown for 30 minutes. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Activity activity;
    private final String codeId;
    private final RewardVideoListener2 listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;
    private Dialog dialog;

    public RewardVideoAdImpl(Activity activity, String codeId, RewardVideoListener2 listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAds.noCodeId(codeId)) {
                    listener.onNoAD(AdError2.parseErr(204));
                    return;
                }
                responseTime = System.currentTimeMillis();
                expireTimestamp = responseTime + VALID_MILLIS;
                loaded = true;
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    public void setDefaultVolumeEnable(boolean enable) {
    }

    public void showAd() {
        if (!loaded || shown || activity == null) {
            return;
        }
        shown = true;
        dialog = StandInAds.showFullScreen(activity, StandInAds.title("bayes", codeId),
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onADShow();
                        listener.onADExposure();
                        listener.onVideoComplete();
                        listener.onReward();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClose();
                    }
                });
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
