/*
 * Loads one native ad of the interaction type through its private createSlot, and shows it with
 * the inherited showInterstitial. The first returned ad becomes nativeAdData as a CsjNativeAd
 * before the listener hears onAdLoaded. Errors and empty results both go to loadNextOrFail and
 * reportLoadError.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType6Loader extends BaseCsjLoader {

    public CsjType6Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadNativeAd(createSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // The failure text joins code and message with a dash, e.g. code 20001 with
                // message "no fill" gives "20001-no fill".
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ttNativeAds) {
                // An empty or null list reports a fixed message instead of code-dash-message text.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    loadNextOrFail();
                    reportLoadError("加载广告数据为null");
                    return;
                }
                TTNativeAd ttNativeAd = ttNativeAds.get(0);
                nativeAdData = new CsjNativeAd(ttNativeAd, listener, CsjType6Loader.this);
                SdkLog.logi(null, "CSJLoader onNativeAdLoad");
                if (listener != null) {
                    listener.onAdLoaded();
                }

            }
        });
    }

    @Override
    protected void showAd() {
        showInterstitial();
    }

    /**
     * Uses the same 600×257 image size and single-ad count as the banner native request, but sets
     * TYPE_INTERACTION_AD as the native ad type.
     */
    private AdSlot createSlot() {
        return new AdSlot.Builder()
                .setCodeId(adSourceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .setAdCount(1).build();
    }
}
