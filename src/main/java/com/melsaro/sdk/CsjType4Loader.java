/*
 * Loads one feed ad through the feed API using the inherited createAdSlot, and keeps the first
 * result as a CsjNativeAd in nativeAdData. It shows that ad through renderBanner when showAd is
 * called.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType4Loader extends BaseCsjLoader {
    public CsjType4Loader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdParams adParams, String sceneAdId) {
        super(activity, source, positionConfigItem, listener, adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadFeedAd(createAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the scene id, source id, code and message, then passes the failure on as
                // code-dash-message text, e.g. code 12 and message "x" give "12-x".
                SdkLog.logi("xmscenesdk", "CSJLoader onError sceneAdId:" + sceneAdId + ",position:" + adSourceId + ",code: " + i + ", message: " + s);
                loadNextOrFail();
                reportLoadError(i + "-" + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
                SdkLog.logi("xmscenesdk", "CSJLoader onFeedAdLoad sceneAdId:" + sceneAdId + ",position:" + adSourceId);
                // A null or empty list calls only loadNextOrFail; unlike onError, no
                // reportLoadError is sent here.
                if (ttFeedAds == null || ttFeedAds.isEmpty()) {
                    loadNextOrFail();
                    return;
                }
                // Only the first feed ad is kept, and onAdLoaded follows the assignment, so
                // nativeAdData is set by the time the listener hears of the load.
                nativeAdData = new CsjNativeAd(ttFeedAds.get(0), listener, CsjType4Loader.this);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void showAd() {
        renderBanner();
    }
}
