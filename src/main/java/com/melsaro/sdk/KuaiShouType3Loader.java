/*
 * Requests native ads from the KsAdSDK ad manager and wraps the first one, together with the
 * listener, in a KsNativeAdWrapper stored in nativeAdData. renderBanner draws that wrapper at show
 * time. Errors are logged, handed to loadNextOrFail and reported as "code-message". This loader
 * attaches no interaction listener of its own; the wrapper receives the listener instead.
 */
package com.melsaro.sdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsNativeAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Description: <快手信息流视频自渲染加载器><br>
 */
public class KuaiShouType3Loader extends KuaishouBaseLoader {
    public KuaiShouType3Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getAdManager().loadNativeAd(reportFill(), new IAdRequestManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.logi(null, "KuaiShouLoader3 onError");
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null or empty list counts as no fill, and only the first ad is wrapped.
                if (list == null || list.isEmpty()) {
                    loadNextOrFail();
                } else {
                    nativeAdData = new KsNativeAdWrapper(list.get(0), listener);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    protected void doShow() {
        renderBanner();
    }
}
