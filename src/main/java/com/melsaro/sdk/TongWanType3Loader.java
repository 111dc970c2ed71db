/*
 * Loads a TongWan download ad through ToSdk and wraps it, together with the activity and listener,
 * in an InteractionNativeAdWrapper. The wrapper is kept in the inherited nativeAdData, and doShow
 * presents the loaded ad through the inherited banner rendering. On error the message is reported
 * and the loader switches to the next source.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.to.tosdk.ToSdk;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

/**
 * 应用下载广告
 */
public class TongWanType3Loader extends SdkAdLoaderBase {

    public TongWanType3Loader(Activity application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener listener, AdParams bannerHolder, String sdkVersion) {
        super(application, adSource, positionConfig, listener, bannerHolder, sdkVersion);
    }

    @Override
    protected void loadAfterInit() {
        ToSdk.loadDownloadAd(new AdLoadCallback2<DownloadAd>() {
            @Override
            public void onError(String errorMessage) {
                SdkLog.loge(null, "同玩应用下载\u2f34告请求 onError " + errorMessage);
                // Reports the error before switching sources.
                reportLoadError(errorMessage);
                loadNextOrFail();
            }

            @Override
            public void onAdLoaded(DownloadAd downloadAd) {
                SdkLog.logd(null, "同玩应用下载\u2f34告请求 onAdLoaded");
                // The wrapper is stored before onAdLoaded fires, so it already exists when the
                // listener reacts.
                nativeAdData = new InteractionNativeAdWrapper(activity, downloadAd, listener);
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
