/*
 * Loads a standard-size banner view set to refresh every 30 seconds, and on show adds it to the
 * banner holder's container if it has no parent yet. Each callback is logged and mapped onto
 * onAdLoaded, onAdShowed, onAdClosed or onAdClicked. A no-ad result goes to loadNextOrFail and
 * reportLoadError.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class GdtType1Loader extends GdtBaseLoader {
    private BannerView bannerView;

    public GdtType1Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The listener is attached after construction and before loadAD, so the load result
        // reaches it.
        bannerView = new BannerView(activity, ADSize.BANNER, getAppId(), adSourceId);
        bannerView.setRefresh(30);
        bannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                SdkLog.logi(null, "GDTLoader onNoAD: " + adError.getErrorCode());
                loadNextOrFail();
                // Reported as code and message joined by a dash, e.g. code 12 with message "x"
                // gives "12-x".
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADReceiv() {
                SdkLog.logi(null, "GDTLoader onADReceiv");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                SdkLog.logi(null, "GDTLoader onADExposure");
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                SdkLog.logi(null, "GDTLoader onADClosed");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                SdkLog.logi(null, "GDTLoader onADClicked");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        bannerView.loadAD();
    }

    @Override
    protected void doShow() {
        // All four checks must pass. A view that already has a parent would throw if added again,
        // and without a container nothing is shown.
        if (bannerView != null && bannerView.getParent() == null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            bannerHolder.getBannerContainer().addView(bannerView);
        }
    }
}
