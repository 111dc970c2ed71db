/*
 * Requests draw ads from KsAdSDK, keeps the first one and forwards its clicks and impressions to
 * the AdEventListener. doShow places the ad's draw view into bannerHolder's banner container, and
 * skips that step when the view is already attached. Errors and empty lists go to loadNextOrFail,
 * and errors are reported as "code-message". The steps match KuaiShouType4Loader, with a draw ad
 * in place of a feed ad.
 */
package com.melsaro.sdk;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsDrawAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Description: <快手draw信息流视频加载器><br>
 */
public class KuaiShouType5Loader extends KuaishouBaseLoader {
    /**
     * Null until onDrawAdLoad receives a non-empty list, and doShow does nothing while it is null.
     */
    private KsDrawAd drawAd;

    public KuaiShouType5Loader(Activity context, AdSource positionPriority, PositionConfigBean.PositionConfigItem appPosition, AdEventListener listener, AdParams adKey, String actionMetadata) {
        super(context, positionPriority, appPosition, listener, adKey, actionMetadata);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getAdManager().loadDrawAd(reportFill(), new IAdRequestManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.loge(null, "KuaiShouLoader onError, code: " + i + ", message: " + s);
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                SdkLog.loge(null, "onDrawAdLoad");
                // A null or empty list counts as no fill, and only the first ad is used.
                if (list != null && list.size() > 0) {
                    drawAd = list.get(0);
                    // The listener is attached before onAdLoaded is reported, so a show started
                    // from that callback already forwards clicks and impressions.
                    drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            SdkLog.logi(null, "ksloader onAdClicked");
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            SdkLog.logi(null, "ksloader onAdShow");
                            if (listener != null) {
                                listener.onAdShowed();
                            }
                        }
                    });
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    loadNextOrFail();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        if (drawAd != null) {
            // Prevents adding an attached view a second time, which Android's addView rejects with
            // IllegalStateException.
            if (drawAd.getDrawView(activity).getParent() == null) {
                // With no holder or container, the view is silently not shown.
                if (bannerHolder != null && bannerHolder.getBannerContainer() != null) {
                    bannerHolder.getBannerContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }
    }
}
