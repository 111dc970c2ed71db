/*
 * Loads draw-style feed video ads and shows the first one in a DrawStyleAdView placed in the
 * banner holder's container. Every returned ad gets the activity for app downloads. Only the first
 * is allowed to interrupt video playback, wrapped in a CsjNativeAd and kept in nativeAdData.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType8Loader extends BaseCsjLoader {

    public CsjType8Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNextOrFail();
                reportLoadError(code + "-" + message);
                SdkLog.logi(null, "CSJLoader onError");
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // Null or empty results are failures, reported with a fixed message instead of
                // code-dash-message text.
                if (ads == null || ads.isEmpty()) {
                    loadNextOrFail();
                    reportLoadError("加载广告数据为null");
                    return;
                }
                // The download activity is set on every returned ad, although only ads.get(0) is
                // used below.
                for (TTDrawFeedAd ad : ads) {
                    ad.setActivityForDownloadApp(activity);
                }
                TTDrawFeedAd ttDrawFeedAd = ads.get(0);
                ttDrawFeedAd.setCanInterruptVideoPlay(true);
                nativeAdData = new CsjNativeAd(ttDrawFeedAd, listener, CsjType8Loader.this);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow() {
        // Returns without any listener event when nothing is loaded or there is no container.
        if (nativeAdData == null || bannerHolder == null || bannerHolder.getBannerContainer() == null) {
            return;
        }
        ViewGroup videoContainer = bannerHolder.getBannerContainer();
        DrawStyleAdView drawAdView = new DrawStyleAdView(application, videoContainer);
        // Button colours from the holder are optional: a null colour set or a text colour of 0
        // leaves the view's defaults in place.
        if (bannerHolder.getDrawVideoBtnColors() != null) {
            drawAdView.setBtnBackgroundColors(bannerHolder.getDrawVideoBtnColors());
        }
        if (bannerHolder.getDrawVideoBtnTextColor() != 0) {
            drawAdView.setBtnTextColor(bannerHolder.getDrawVideoBtnTextColor());
        }
        drawAdView.setNativeDate(nativeAdData);
        // The container is handed to DrawStyleAdView's constructor and also receives the ad view's
        // container as a child.
        videoContainer.addView(drawAdView.getAdContainer());
    }
}
