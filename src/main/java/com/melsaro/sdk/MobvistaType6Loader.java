/*
 * Preloads a Mintegral splash ad through MTGSplashHandler and shows it inside the holder's
 * container. The load listener reports success or switches to the next source. The show listener
 * forwards showing, clicks and dismissal, and treats a show failure like a load failure. doShow
 * relies on loadAfterInit having created the handler, and it shows the ad only when the handler
 * reports ready.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 开屏广告
 */
public class MobvistaType6Loader extends AdLoader2 {

    /**
     * Created in loadAfterInit, and expected to be set whenever doShow runs.
     */
    private MTGSplashHandler splashHandler;

    public MobvistaType6Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {

        // Both listeners are set on the handler before preLoad starts the request.
        MTGSplashLoadListener mtgSplashLoadListener = new MTGSplashLoadListener() {

            @Override
            public void onLoadSuccessed(int reqType) {
                SdkLog.logi(null, "Mobvista onLoadSuccessed");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onLoadFailed(String msg, int reqType) {
                SdkLog.logi(null, "Mobvista onLoadFailed");
                loadNextOrFail();
                reportLoadError(msg);
            }
        };

        splashHandler = new MTGSplashHandler(adSourceId, adSourceExtra);
        //设置开屏加载时的超时时间
        splashHandler.setLoadTimeOut(3);
        splashHandler.setSplashLoadListener(mtgSplashLoadListener);
        MTGSplashShowListener mtgSplashShowListener = new MTGSplashShowListener() {

            @Override
            public void onShowSuccessed() {
                SdkLog.logi(null, "Mobvista onShowSuccessed");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onShowFailed(String msg) {
                SdkLog.logi(null, "Mobvista onShowFailed");
                // A failed show switches to the next source and reports the message as a load
                // error, just like a load failure.
                loadNextOrFail();
                reportLoadError(msg);
            }

            @Override
            public void onAdClicked() {
                SdkLog.logi(null, "Mobvista onAdClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onDismiss(int type) {
                // The dismiss type is ignored; every dismissal is reported as a close.
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }
        };
        splashHandler.setSplashShowListener(mtgSplashShowListener);
        splashHandler.preLoad();
    }

    @Override
    protected void doShow() {
        if (bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            // When the splash is not ready, doShow does nothing and no callback reports it.
            if (splashHandler.isReady()) {
                splashHandler.show(bannerHolder.getBannerContainer());
            }
        }
    }


}
