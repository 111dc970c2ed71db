package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Splash loader; the ad is fetched on load and put into the banner container on show.
 */
public class GdtType3Loader extends GdtBaseLoader {
    private SplashAD splashAD;

    public GdtType3Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The 5000 is the fetch timeout in milliseconds.
        splashAD = new SplashAD(activity, getAppId(), adSourceId, new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                SdkLog.logi(null, "GDTLoader onADLoaded");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                SdkLog.logi(null, "GDTLoader onNoAD: " + adError.getErrorCode());
                loadNextOrFail();
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADDismissed() {
                // As with the CSJ splash, the end of the splash is reported as video finish.
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }, 5000);
        splashAD.fetchAdOnly();
    }

    @Override
    protected void doShow() {
        if (splashAD != null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            splashAD.showAd(bannerHolder.getBannerContainer());
        }
    }
}
