package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Native loader whose single ad is rendered by style into the banner container.
 */
public class GdtType4Loader extends GdtBaseLoader {

    public GdtType4Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        NativeAD nativeAD = new NativeAD(application, getAppId(), adSourceId, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list == null || list.isEmpty()) {
                    loadNextOrFail();
                    return;
                }
                nativeAdData = new GdtNativeAd(list.get(0), listener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                SdkLog.loge(null, "GDTLoader onNoAD: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                loadNextOrFail();
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }
        });
        nativeAD.loadAD(1);
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
