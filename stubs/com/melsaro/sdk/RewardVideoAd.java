// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: a reward video ad.
package com.melsaro.sdk;

import android.app.Activity;

public interface RewardVideoAd extends TongWanAppInfo {

    boolean isDownloadAd();

    void showRewardVideoAd(Activity activity, RewardVideoListener2 listener);

    void showCoinVideoAd(Activity activity, CoinVideoListener listener);

    interface RewardVideoListener2 {
        void onAdActivated(RewardVideoAd ad);

        void onAdDownloadStarted(RewardVideoAd ad);

        void onDownloadFinished(RewardVideoAd ad, String path);

        void onAdShown(RewardVideoAd ad);

        void onAdClicked(RewardVideoAd ad);

        void onAdClose(RewardVideoAd ad);

        void onVideoComplete(RewardVideoAd ad);

        void onInstalled(RewardVideoAd ad);

        void onReward(RewardVideoAd ad);
    }

    interface CoinVideoListener {
        void onAdActivated(RewardVideoAd ad);

        void onAdDownloadStarted(RewardVideoAd ad);

        void onDownloadFinished(RewardVideoAd ad, String path);

        void onInstalled(RewardVideoAd ad);

        void onAdShown(RewardVideoAd ad);

        void onAdClicked(RewardVideoAd ad);

        void onAdClose(RewardVideoAd ad);

        void onVideoReward(RewardVideoAd ad);

        void onCoinReward(RewardVideoAd ad, int coin, int totalCoin);

        void onCoinExcess(RewardVideoAd ad);
    }
}
