// Stand-in for the CSJ (bytedance openadsdk) ad SDK: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstandin.StandInAds;

/**
 * Reward video: when shown it "plays" to the end and grants the reward; a tap starts the download
 * of the advertised app (the download listener hears it); closing it ends the ad.
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final String codeId;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandInAds.showFullScreen(activity, StandInAds.title("CSJ", codeId),
                () -> {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoComplete();
                        listener.onRewardVerify(true, 1, "reward");
                    }
                },
                () -> {
                    if (listener != null) listener.onAdVideoBarClick();
                    if (downloadListener != null) downloadListener.onDownloadActive(1024, 0, codeId + ".apk", "CSJ app " + codeId);
                },
                () -> {
                    if (listener != null) listener.onAdClose();
                });
    }
}
