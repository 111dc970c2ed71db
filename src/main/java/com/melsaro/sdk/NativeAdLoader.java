/*
 * Loads a native ad from the ad plan through the shared request. Success goes through
 * onNativeAdLoaded, which wraps the ad and notifies the listener; an error falls back to the next
 * source and reports the message. doShow draws the ad with renderBanner.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.zhike_ad.data.AdPlanDto;

public class NativeAdLoader extends AbstractPlanAdLoader {

    public NativeAdLoader(Activity activity, AdSource source,
                          PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener,
                          AdParams params, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        SdkLog.logi(null, "直客广告 原生 开始加载");
        createAdRequest().loadNative(adSourceId, new AdLoadCallback<NativeAd>() {
            @Override
            public void onLoad(NativeAd nativeAd, AdPlanDto adPlanDto) {
                SdkLog.logi(null, "直客广告 原生 加载成功");
                onNativeAdLoaded(nativeAd, adPlanDto);
            }

            @Override
            public void onError(String s) {
                // The request's error text is logged and also passed on to reportLoadError.
                SdkLog.loge(null, "直客广告 原生 加载失败： " + s);
                loadNextOrFail();
                reportLoadError(s);
            }
        });
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
