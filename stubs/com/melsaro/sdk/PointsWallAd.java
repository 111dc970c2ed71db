// Stand-in for the TongWan download-ad SDK (ToSdk) internals, which are not to be had: a points wall: a list of download ads.
package com.melsaro.sdk;

import android.app.Activity;

public interface PointsWallAd {

    void showAd(Activity activity, PointsWallListener listener);

    interface PointsWallListener {
        void onAdActivated(DownloadAd downloadAd);

        void onAdDownloadStarted(DownloadAd downloadAd);

        void onDownloadFinished(DownloadAd downloadAd, String path);

        void onInstalled(DownloadAd downloadAd);

        void onAdShown(DownloadAd downloadAd);

        void onAdClicked(DownloadAd downloadAd);

        void onAdClose();

        void onAdTryPlay(DownloadAd downloadAd);

        void onCoinReward(DownloadAd downloadAd, int coin, int totalCoin);

        void onCoinExcess(DownloadAd downloadAd);
    }
}
