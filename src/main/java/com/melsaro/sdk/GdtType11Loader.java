/*
 * Loads one unified native ad using the application context and keeps the first result as a
 * GdtUnifiedNativeAd in nativeAdData. It then sets adLoaded, notifies the listener, and shows the
 * ad through showInterstitial.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class GdtType11Loader extends GdtBaseLoader {
    public GdtType11Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }


    @Override
    protected void loadAfterInit() {
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(application, getAppId(), adSourceId, new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Logged as an error with code and message, then passed on as code-dash-message
                // text.
                SdkLog.loge(null, "GDTLoader onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                loadNextOrFail();
                reportLoadError(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list triggers only loadNextOrFail, with no error report and
                // adLoaded left unchanged.
                if (list == null || list.isEmpty()) {
                    loadNextOrFail();
                    return;
                }
                NativeUnifiedADData ad = list.get(0);
                nativeAdData = new GdtUnifiedNativeAd(ad, listener);
                // adLoaded is set before the listener is notified, so code that reacts to
                // onAdLoaded already sees it as true.
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
        // Requests a single ad, matching the use of list.get(0) above.
        nativeUnifiedAD.loadData(1);
    }

    @Override
    protected void doShow() {
        showInterstitial();
    }

}
