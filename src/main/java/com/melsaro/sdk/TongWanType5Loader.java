/*
 * Loads a TongWan points wall through ToSdk and shows it in the activity. A successful load stores
 * the wall, sets the inherited adLoaded flag and notifies the listener. An error is reported, and
 * the loader switches to the next source. doShow returns quietly if nothing was loaded. Its
 * listener forwards only show, click and close, and leaves the download, install, try-play and
 * coin callbacks empty.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.to.tosdk.ToSdk;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 应用下载积分墙
 */
public class TongWanType5Loader extends SdkAdLoaderBase {

    /**
     * Null until a load succeeds; doShow returns early while it is still null.
     */
    private PointsWallAd pointsWallAd;

    public TongWanType5Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {
        ToSdk.loadDownloadListAd(new AdLoadCallback2<PointsWallAd>() {
            @Override
            public void onError(String errorMessage) {
                SdkLog.loge(null, "同玩积分墙 onError " + errorMessage);
                reportLoadError(errorMessage);
                loadNextOrFail();
            }

            @Override
            public void onAdLoaded(PointsWallAd pointsWallAd) {
                TongWanType5Loader.this.pointsWallAd = pointsWallAd;
                // This loader also sets the inherited adLoaded flag itself before notifying the
                // listener.
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        if (pointsWallAd == null) {
            return;
        }
        // Named listener1 so the local does not shadow the inherited listener field that the
        // callbacks below use.
        PointsWallAd.PointsWallListener listener1 = new PointsWallAd.PointsWallListener() {
            @Override
            public void onAdActivated(DownloadAd downloadAd) {

            }

            @Override
            public void onAdDownloadStarted(DownloadAd downloadAd) {

            }

            @Override
            public void onDownloadFinished(DownloadAd downloadAd, String arg1) {

            }

            @Override
            public void onInstalled(DownloadAd downloadAd) {

            }

            @Override
            public void onAdShown(DownloadAd downloadAd) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked(DownloadAd downloadAd) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdTryPlay(DownloadAd downloadAd) {

            }

            @Override
            public void onCoinReward(DownloadAd downloadAd, int i1, int i2) {

            }

            @Override
            public void onCoinExcess(DownloadAd downloadAd) {

            }
        };
        // Shown in the loader's activity, with the wall's events going through listener1.
        pointsWallAd.showAd(activity, listener1);
    }

}
