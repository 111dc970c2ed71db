/*
 * Loads one banner-type native ad once init has finished, and shows it through the inherited
 * renderBanner. On success the first ad is wrapped in a CsjNativeAd, stored in the shared
 * nativeAdData field, and only then is the listener told onAdLoaded. Network errors and empty
 * results both go to loadNextOrFail and then reportLoadError.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType21Loader extends BaseCsjLoader {
    public CsjType21Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Asks for exactly one banner-style native ad under the inherited adSourceId, with deep
        // links allowed and a 600×257 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adSourceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1).build();
        getAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // The failure text joins code and message with a dash, so code 12 with message "x"
                // reports "12-x".
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ttNativeAds) {
                // A null or empty list is treated as a failure with a fixed message, so onAdLoaded
                // is never sent without nativeAdData assigned.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    loadNextOrFail();
                    reportLoadError("加载广告数据为null");
                    return;
                }
                TTNativeAd ttNativeAd = ttNativeAds.get(0);
                nativeAdData = new CsjNativeAd(ttNativeAd, listener, CsjType21Loader.this);
                SdkLog.logi(null, "CSJLoader onNativeAdLoad");
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        renderBanner();
    }

}
