package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * Full-screen video loader; loaded is reported once the video is cached.
 */
public class GdtType12Loader extends GdtBaseLoader {
    private UnifiedInterstitialAD fullScreenAD;

    public GdtType12Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected boolean isVideoStatEnabled() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        fullScreenAD = new UnifiedInterstitialAD(activity, getAppId(), adSourceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                SdkLog.logi(null, "GDTLoader onADReceive");
            }

            @Override
            public void onVideoCached() {
                SdkLog.logi(null, "GDTLoader onVideoCached");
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
                // As with the CSJ full-screen video, reward finish is reported before the close.
                if (listener != null) {
                    listener.onRewardFinish();
                    listener.onAdClosed();
                }
            }
        });
        fullScreenAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onVideoError(AdError adError) {
                SdkLog.loge(null, "GDTLoader onVideoError: " + adError.getErrorMsg());
            }
        });
        fullScreenAD.loadFullScreenAD();
    }

    @Override
    protected void doShow() {
        if (fullScreenAD != null && activity != null) {
            fullScreenAD.showFullScreenAD(activity);
        }
    }
}
