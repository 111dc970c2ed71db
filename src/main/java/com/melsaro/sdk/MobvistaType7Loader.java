/*
 * Preloads a Mintegral interstitial through MTGInterstitialHandler and shows it on request. The
 * handler is configured with a property map that carries the source id as the placement id and the
 * source extra as the unit id. Its listener forwards load success, show, click and close to the
 * AdEventListener. Load and show failures both switch to the next source and report the message as
 * a load error. doShow calls show whenever the handler has been created.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.HashMap;

/**
 * 插屏广告
 */
public class MobvistaType7Loader extends AdLoader2 {

    /**
     * Null until loadAfterInit runs; doShow checks for null before using it.
     */
    private MTGInterstitialHandler interstitialHandler;

    public MobvistaType7Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {

        HashMap<String, Object> properties = new HashMap<>();
        // The source id goes under the SDK's placement-id key, and the extra goes under the
        // literal key "unit_id".
        properties.put(MIntegralConstans.PLACEMENT_ID, adSourceId);
        properties.put("unit_id", adSourceExtra);
        interstitialHandler = new MTGInterstitialHandler(application, properties);
        InterstitialListener interstitialListener = new InterstitialListener() {
            @Override
            public void onInterstitialShowSuccess() {
                SdkLog.logi(null, "Mobvista : onInterstitialShowSuccess");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialShowFail(String errorMsg) {
                SdkLog.logi(null, "Mobvista " +
                        "onInterstitialShowFail errorMsg:" + errorMsg);
                // A show failure is handled like a load failure: the next source is tried first,
                // then the error is reported.
                loadNextOrFail();
                reportLoadError(errorMsg);
            }

            @Override
            public void onInterstitialLoadSuccess() {
                SdkLog.logi(null, "Mobvista onInterstitialLoadSuccess");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFail(String errorMsg) {
                SdkLog.logi(null, "Mobvista onInterstitialLoadFail" +
                        " errorMsg:" + errorMsg);
                loadNextOrFail();
                reportLoadError(errorMsg);
            }

            @Override
            public void onInterstitialClosed() {
                SdkLog.logi(null, "Mobvista onInterstitialClosed");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                SdkLog.logi(null, "Mobvista onInterstitialAdClick");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }



        };
        interstitialHandler.setInterstitialListener(interstitialListener);
        // preload only fetches the ad; it appears on screen only when doShow calls show.
        interstitialHandler.preload();
    }

    @Override
    protected void doShow() {
        if (interstitialHandler != null) {
            interstitialHandler.show();
        }
    }

}
