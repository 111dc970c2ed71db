package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Template feed loader; loaded is reported once the view has rendered, and the view is put into
 * the banner container on show.
 */
public class GdtType7Loader extends GdtBaseLoader {
    private NativeExpressADView expressADView;

    public GdtType7Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                getAppId(), adSourceId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                SdkLog.logi(null, "GDTLoader onNoAD: " + adError.getErrorCode());
                loadNextOrFail();
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    loadNextOrFail();
                    return;
                }
                expressADView = list.get(0);
                expressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                loadNextOrFail();
                reportLoadError("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                ViewUtils.removeParent(view);
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void doShow() {
        // Added only when the view has no parent, so a repeated show is a no-op.
        if (expressADView != null && expressADView.getParent() == null && bannerHolder != null && bannerHolder.getBannerContainer() != null) {
            bannerHolder.getBannerContainer().addView(expressADView);
        }
    }
}
