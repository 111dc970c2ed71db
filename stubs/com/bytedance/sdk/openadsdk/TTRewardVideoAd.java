// Stand-in for the CSJ (bytedance openadsdk) ad SDK: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstandin.StandInAds;

/**
 * Reward video: when shown it "plays" to the end and grants the reward; a tap downloads the
 * advertised app from the app's server (the download listener hears it start and finish); closing
 * it ends the ad.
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
                    if (downloadListener != null) StandInAds.download(activity.getExternalFilesDir("Download"), codeId,
                            (file, total) -> downloadListener.onDownloadActive(total, 0, file.getPath(), "CSJ app " + codeId),
                            (file, total) -> downloadListener.onDownloadFinished(total, file.getPath(), "CSJ app " + codeId));
                },
                () -> {
                    if (listener != null) listener.onAdClose();
                });
    }
}
