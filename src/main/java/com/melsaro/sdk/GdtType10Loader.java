/*
 * Builds a unified banner view from the activity, app id and ad source id, loads it, and on show
 * attaches it to the banner holder's container once. Receive, exposure, close and click are mapped
 * onto onAdLoaded, onAdShowed, onAdClosed and onAdClicked. A no-ad result goes to loadNextOrFail
 * and reportLoadError.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class GdtType10Loader extends GdtBaseLoader {
    /**
     * Created in loadAfterInit just before loadAD is called; doShow checks it for null.
     */
    private UnifiedBannerView unifiedBannerView;

    public GdtType10Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        unifiedBannerView = new UnifiedBannerView(activity, getAppId(), adSourceId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The report text joins error code and message with a dash, e.g. code 12 and
                // message "x" give "12-x".
                SdkLog.logi(null, "GDTLoader onNoAD: " + adError.getErrorCode());
                loadNextOrFail();
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            // Leaving the app and overlay open or close are not forwarded to the listener.
            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        unifiedBannerView.loadAD();
    }

    @Override
    protected void doShow() {
        if (unifiedBannerView != null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            // The parent check keeps a second doShow from adding the same view again.
            if (unifiedBannerView.getParent() == null) {
                bannerHolder.getBannerContainer().addView(unifiedBannerView);
            }
        }
    }
}
