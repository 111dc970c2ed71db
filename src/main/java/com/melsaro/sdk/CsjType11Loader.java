/*
 * Loads a feed ad through the ad SDK's TTAdNative client and wraps the first returned ad in a
 * CsjNativeAd, which the inherited showNativeAd later displays. Success is reported as soon as a
 * non-empty list arrives, since this loader has no render step. Request errors and empty results
 * both end in onLoadFailed.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

import java.util.List;

public class CsjType11Loader extends BaseCsjLoader {

    public CsjType11Loader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdParams adParams, String sceneAdId) {
        super(activity, adSource, config, eventListener,adParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        getAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                SdkLog.logi(null, "CSJLoader onError");
                onLoadFailed();
                recordLoadError(i + "-" + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                SdkLog.logi(null, "CSJLoader onFeedAdLoad");
                // Only the first ad is kept even when several come back. A null or empty list is
                // treated as a failure, the same as onError, but with no error recorded.
                if (list != null && !list.isEmpty()) {
                    nativeAdData = new CsjNativeAd(list.get(0), adListener, CsjType11Loader.this);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Overrides the base flag to true for this loader, and the base class decides what that
     * changes.
     */
    @Override
    protected boolean isSelfRendered() {
        return true;
    }

    /**
     * 展示广告
     */
    @Override
    protected void showAd() {
        showNativeAd();
    }
}
