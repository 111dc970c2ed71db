package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Interstitial loader; the ad is loaded at once and shown by the SDK on show.
 */
public class GdtType2Loader extends GdtBaseLoader {
    private UnifiedInterstitialAD interstitialAD;

    public GdtType2Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        interstitialAD = new UnifiedInterstitialAD(activity, getAppId(), adSourceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                SdkLog.logi(null, "GDTLoader onADReceive");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                SdkLog.logi(null, "GDTLoader onNoAD: " + adError.getErrorCode());
                loadNextOrFail();
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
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
            public void onADClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        interstitialAD.loadAD();
    }

    @Override
    protected void doShow() {
        if (interstitialAD != null) {
            interstitialAD.show();
        }
    }
}
